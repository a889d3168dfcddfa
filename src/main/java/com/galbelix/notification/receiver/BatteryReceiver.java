/*
 * Listens for one broadcast action. On it, the receiver stores in the static charging flag whether
 * an integer extra is nonzero, and when the battery capacity reads below 30 it asks the
 * notification provider for a battery notification. register replaces any earlier static instance
 * with a fresh one on the given context, and unregister removes it. The BatteryManager is fetched
 * on the first matching broadcast and cached per instance.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AdManager;
import unnamed.StringDecoder;

public class BatteryReceiver extends BroadcastReceiver {

    private static final String tag=StringDecoder.decode("");

    private BatteryManager batteryManager;

    private static BatteryReceiver instance;

    /**
     * Static and shared. It is written on every matching broadcast and is true whenever the extra
     * is nonzero or missing, since a missing extra reads as -1.
     */
    public static boolean charging=false; //电池是否充电中

    public static void register(Context context){
        // Unregisters first, so repeated register calls do not leave an older receiver registered
        // next to the new one.
        unregister(context);

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));

        instance=new BatteryReceiver();

        context.registerReceiver(instance,intentFilter);

        LogUtils.logInfo(tag, StringDecoder.decode(""));
    }

    public static void unregister(Context context){
        if(null!=instance){
            try {
                context.unregisterReceiver(instance);
                // Cleared only if unregistering succeeds; an exception, for example for a receiver
                // not registered on this context, is swallowed and the old instance is kept.
                instance=null;
            }
            catch (Exception e){

            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if(null==intent){
            return;
        }

        String action=intent.getAction();
        LogUtils.logInfo(tag, StringDecoder.decode("")+action);

        if(StringDecoder.decode("").equals(action)) {
            charging=intent.getIntExtra(StringDecoder.decode(""),-1)!=0;

            if(null==batteryManager){
                batteryManager=(BatteryManager)context.getSystemService(StringDecoder.decode(""));
            }
            int capacity=batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            LogUtils.logInfo(tag, StringDecoder.decode("")+capacity);
            // For example, 29 triggers the notification and 30 does not. It fires again on each
            // matching broadcast while the capacity stays below 30, since nothing here throttles
            // it.
            if(capacity<30){
                AdManager.getInstance().getNotificationProvider().notifyBattery(context);
            }
        }
    }
}
