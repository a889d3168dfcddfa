/*
 * Registers one receiver for two broadcast actions. When a received action equals the decoded
 * string checked in onReceive, it asks the notification provider for a boost check. register and
 * unregister keep at most one static instance registered.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AdManager;
import unnamed.StringDecoder;

public class ChargeReceiver extends BroadcastReceiver {

    private static ChargeReceiver instance;

    public static void register(Context context){
        // Drops any earlier registration first, so only one instance is ever registered through
        // this class.
        unregister(context);

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));

        instance=new ChargeReceiver();

        context.registerReceiver(instance,intentFilter);

        LogUtils.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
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

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if(null==intent){
            return;
        }

        String action=intent.getAction();
        LogUtils.logInfo(StringDecoder.decode(""), StringDecoder.decode("")+action);

        // Any other received action is only logged and ignored.
        if(StringDecoder.decode("").equals(action)) {
            AdManager.getInstance().getNotificationProvider().notifyBoostCheck(context);
        }
    }
}
