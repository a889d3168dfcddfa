package com.mints.flowbox.hot;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ComponentRegistry;
import unnamed.KeepAliveNotificationManager;

/** The keep-alive foreground service: shows the notification that the registered KeepAliveNotificationManager builds. */
public class NotificationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeepAliveNotificationManager manager = ComponentRegistry.instance.getNotificationManager();
        startForeground(manager.getNotifyId(), manager.buildNotification(this));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
