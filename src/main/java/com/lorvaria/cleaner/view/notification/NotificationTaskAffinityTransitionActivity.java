/*
 * A trampoline activity that does its work in onCreate and then finishes. When the id extra is 1,
 * it reports the switch's new state, flips the notification view's switch, re-posts through
 * refreshIfNeeded and records an event. This mirrors the id 1 branch of
 * NotificationActionReceiver, without its ad-config review check.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppEventTracker;
import unnamed.StringDecoder;
import unnamed.SwitchStateReporter;

public class NotificationTaskAffinityTransitionActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives -1, so nothing is toggled and the activity only finishes.
        int id = intent.getIntExtra(StringDecoder.decode(""), -1);

        if (id == 1) {
            NotificationViewNew view = NewNotificationManager.getInstance().getNotificationView();
            if (view.isSwitchOn()) {
                SwitchStateReporter.report(false);
            } else {
                SwitchStateReporter.report(true);
            }
            view.setSwitchOn(!view.isSwitchOn());
            NewNotificationManager.getInstance().refreshIfNeeded();
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // Finishing on every path keeps the activity from staying on screen.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent is only forwarded to analytics. The toggle does not run again.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
