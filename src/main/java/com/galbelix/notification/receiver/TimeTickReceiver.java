/*
 * Refreshes the permanent notification through the provider, but only on broadcasts that arrive at
 * minute zero of an hour. It reads four stored last-shown times from CleanTimeStore. If the newest
 * of them is at least an hour old, it picks a new slot from 0 to 3 that differs from the previous
 * one; otherwise it passes -1. lastSlot lives in the instance, so each register call, which
 * creates a new instance, resets it to 0.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import unnamed.AdManager;
import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

public class TimeTickReceiver extends BroadcastReceiver {

    private static final String tag= StringDecoder.decode("");

    private static TimeTickReceiver instance;

    /**
     * Starts at 0 in each new instance, so the first pick after register is 1, 2 or 3.
     */
    private int lastSlot;

    public static void register(Context context){
        unregister(context);

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        // The highest priority value, which places this receiver first among the receivers of an
        // ordered broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);

        instance=new TimeTickReceiver();

        context.registerReceiver(instance,intentFilter);

        LogUtils.logInfo(tag, StringDecoder.decode(""));
    }

    public static void unregister(Context context){
        if(null!=instance){
            try {
                context.unregisterReceiver(instance);
                instance=null;
            }
            catch (Exception e){

            }
        }
    }

    // Picks a random slot in [0, 4) that differs from the previous one
    private int pickRandomSlot(){
        // Draws from a new Random on each call; nextInt(4) gives 0 to 3.
        Random random=new Random();
        int slot=random.nextInt(4);
        LogUtils.logDebug(tag, StringDecoder.decode("")+slot);
        // Redraws until the slot differs from lastSlot. Each draw matches with chance 1/4, so
        // about 4/3 draws are needed on average.
        if(slot==lastSlot){
            return pickRandomSlot();
        }
        else{
            return slot;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Calendar calendar=Calendar.getInstance();
        int minute=calendar.get(Calendar.MINUTE);
        // Neither the action nor the intent is checked. Only the tick at minute 0 acts, so if that
        // tick is missed, the update for that hour is skipped.
        if(minute==0){
            long lastOpenWifiTime= CleanTimeStore.getInstance().getLastOpenWifiTime();
            long lastCleanNotifyTime = CleanTimeStore.getInstance().getLastCleanNotifyTime();
            long lastBoostNotifyTime = CleanTimeStore.getInstance().getLastBoostNotifyTime();
            long lastCpuNotifyTime = CleanTimeStore.getInstance().getLastCpuNotifyTime();

            SimpleDateFormat format=new SimpleDateFormat(StringDecoder.decode(""));
            LogUtils.logDebug(tag, StringDecoder.decode("")+format.format(lastOpenWifiTime));
            LogUtils.logDebug(tag, StringDecoder.decode("")+format.format(lastBoostNotifyTime));
            LogUtils.logDebug(tag, StringDecoder.decode("")+format.format(lastCpuNotifyTime));

            // The newest of the four times, including lastCleanNotifyTime, which is read but not
            // logged above.
            long lastShowTime=Math.max(Math.max(Math.max(lastOpenWifiTime,lastBoostNotifyTime),lastCpuNotifyTime),lastCleanNotifyTime);
            LogUtils.logDebug(tag, StringDecoder.decode("")+format.format(lastShowTime));

            long now=System.currentTimeMillis();

            // 60*60*1000L is 3,600,000 ms. For example, if the newest time is 10:20 and now is
            // 11:00, 40 minutes have passed and -1 is sent; at 12:00, 100 minutes have passed and
            // a new slot is picked.
            if(now-lastShowTime>=60*60*1000L){
                lastSlot=pickRandomSlot();
                AdManager.getInstance().getNotificationProvider().updatePermanentNotification(context,lastSlot,Boolean.TRUE,Boolean.TRUE, 0);
            }
            else{
                // -1 is passed in place of a slot, and lastSlot is left unchanged.
                AdManager.getInstance().getNotificationProvider().updatePermanentNotification(context,-1,Boolean.TRUE,Boolean.TRUE, 0);
            }
        }
    }
}
