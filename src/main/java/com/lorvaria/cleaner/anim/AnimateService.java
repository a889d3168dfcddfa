package com.lorvaria.cleaner.anim;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Starts the animation screen for a boost begun from the notification (with the intent's extras), then stops. */
public class AnimateService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startActivity(new Intent(intent).setClass(this, AnimateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
