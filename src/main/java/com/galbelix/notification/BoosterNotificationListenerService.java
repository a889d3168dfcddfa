/*
 * Receives posted notifications from the system as a notification listener and hands each one to a
 * synchronized handler. That handler logs the notification as JSON, then stops early for ongoing
 * notifications or ones with no package name. Removal events are ignored, and binding goes
 * straight to the platform implementation.
 */
package com.galbelix.notification;

import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.base.utils.LogUtils;

import unnamed.StringDecoder;

public class BoosterNotificationListenerService extends NotificationListenerService {


    /**
     * Synchronized on the service instance, so calls that overlap run one at a time.
     */
    private synchronized void processNotification(StatusBarNotification sn) {
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(sn));

        String pkg = sn.getPackageName();
        if (sn.isOngoing()) {
            return;
        }
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        pkg.equals(this.getPackageName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        processNotification(sbn);
    }

    private void noOp() {}

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {}


}
