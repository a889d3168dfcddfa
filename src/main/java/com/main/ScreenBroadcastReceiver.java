package com.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PollingScreenStateMonitor;

/** Passes the system's screen on, screen off and unlock broadcasts to PollingScreenStateMonitor's handler. */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final PollingScreenStateMonitor monitor;

    public ScreenBroadcastReceiver(PollingScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            monitor.handler.sendEmptyMessage(PollingScreenStateMonitor.STATE_SCREEN_ON);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            monitor.handler.sendEmptyMessage(PollingScreenStateMonitor.STATE_SCREEN_OFF);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            monitor.handler.sendEmptyMessage(PollingScreenStateMonitor.STATE_USER_PRESENT);
        }
    }
}
