package com.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ScreenStateMonitor2;

/** Passes the system's screen on, screen off and unlock broadcasts to ScreenStateMonitor2's handler. */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final ScreenStateMonitor2 monitor;

    public ScreenBroadcastReceiver(ScreenStateMonitor2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            monitor.handler.sendEmptyMessage(ScreenStateMonitor2.STATE_SCREEN_ON);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            monitor.handler.sendEmptyMessage(ScreenStateMonitor2.STATE_SCREEN_OFF);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            monitor.handler.sendEmptyMessage(ScreenStateMonitor2.STATE_USER_PRESENT);
        }
    }
}
