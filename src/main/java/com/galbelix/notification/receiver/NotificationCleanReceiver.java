/*
 * Cancels a posted notification by id when a broadcast with the cleanAction action arrives; the id
 * comes from an int extra. cancelNotification is static, so other code can cancel directly without
 * a broadcast.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationManagerCompat;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.StringDecoder;

public class NotificationCleanReceiver extends BroadcastReceiver {

    /**
     * Public, so senders can build intents with the same action this receiver filters on.
     */
    public static final String cleanAction=StringDecoder.decode("");

    private static NotificationCleanReceiver instance;

    public static void register(Context context){
        unregister(context);

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(cleanAction);

        instance=new NotificationCleanReceiver();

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
        // An intent with no extras is ignored, so a sender must put the id extra in it.
        if(null==intent || null==intent.getExtras()){
            return;
        }

        // A missing extra reads as -1, which cancelNotification then skips.
        int notificationId=intent.getIntExtra(StringDecoder.decode(""),-1);
        cancelNotification(context, notificationId);
    }


    public static void cancelNotification(Context context, int notificationId) {
        // Only positive ids are cancelled. For example, 7 cancels notification 7, while 0 and -1
        // do nothing.
        if(notificationId>0){
            NotificationManagerCompat notification=NotificationManagerCompat.from(context);
            notification.cancel(notificationId);
        }
    }
}
