/*
 * Handles taps on the notification's controls. Each broadcast is logged and aborted, the status
 * bar is collapsed, and an id, a function item and a mode are read from it. Mode 2 goes to
 * handleLaunch and any other mode to handleAction. handleAction toggles the view's switch for id 1
 * and opens the main screen for id 2. For other ids it reports the click, starts the main activity
 * in a fresh task with the id and a per-id value, and tells the view which function was clicked.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppFlagStore;
import unnamed.AdManager;
import unnamed.AdStats;
import unnamed.EcpmManager;
import unnamed.AppEventTracker;
import unnamed.LogReporter;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.SwitchStateReporter;

public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String ACTION_BROADCAST = StringDecoder.decode("");

    /**
     * Set only to true in this file, just before the main activity is started from handleAction's
     * last path.
     */
    public static boolean actionHandled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        LogReporter.logAndReport(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        // For an ordered broadcast, this stops delivery to lower-priority receivers.
        abortBroadcast();

        // Missing extras give id -1 and function and mode 1. So an intent with no extras reaches
        // handleAction, falls to its default case and still launches the main activity.
        int id = intent.getIntExtra(StringDecoder.decode(""), -1);
        int function = intent.getIntExtra(StringDecoder.decode(""), 1);
        int mode = intent.getIntExtra(StringDecoder.decode(""), 1);

        StatusBarHelper.collapse(context);
        if (mode == 2) {
            handleLaunch(context, id);
            return;
        }

        handleAction(context, id, function);
    }

    private void handleAction(Context context, final int actionId, int functionItem) {
        if (actionId == 1) {
            // Toggle the switch shown in the notification
            NotificationViewNew view = NewNotificationManager.getInstance().getNotificationView();
            if (view.isSwitchOn()) {
                // The report carries the state the switch is about to take. A switch that is on
                // reports false, then flips.
                SwitchStateReporter.report(false);
            } else {
                SwitchStateReporter.report(true);
            }
            view.setSwitchOn(!view.isSwitchOn());
            // This adds the ad-config review check on top of refreshIfNeeded's own checks.
            if (!AdManager.getInstance().getConfig().isReviewMode()) {
                NewNotificationManager.getInstance().refreshIfNeeded();
            }
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (actionId == 2) {
            // Open the main screen
            Intent toMain = new Intent(context, EcpmManager.getInstance().getMainActivityClass());
            toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(toMain);
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            AdStats.report(StringDecoder.decode(""), StringDecoder.decode(""), "");
            // This flag is set true for id 2 and false for every id that reaches the launch path
            // below.
            AppFlagStore.setOpenedFromNotification(true);
            return;
        }

        String value = "";
        String source = StringDecoder.decode("");

        // Only id 8 updates the stored action time, so the one-hour window runs from the last id-8
        // tap. Example: id 4 tapped 30 minutes after an id-8 tap keeps the default source, while
        // after 61 minutes it uses the other one.
        if (System.currentTimeMillis() - AppFlagStore.getLastActionTime() >= 60 * 60 * 1000L) {
            source = StringDecoder.decode("");
        }

        switch (actionId) {
            case 4:
                AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AdStats.report(StringDecoder.decode(""), StringDecoder.decode(""), source);
                value = StringDecoder.decode("");
                break;
            case 8:
                AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AdStats.report(StringDecoder.decode(""), StringDecoder.decode(""), source);
                AppFlagStore.setLastActionTime(System.currentTimeMillis());
                value = StringDecoder.decode("");
                break;
            case 16:
                AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AdStats.report(StringDecoder.decode(""), StringDecoder.decode(""), source);
                value = StringDecoder.decode("");
                break;
            case 32:
                AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AdStats.report(StringDecoder.decode(""), StringDecoder.decode(""), source);
                value = StringDecoder.decode("");
                break;
            default:
                break;
        }

        AppFlagStore.setOpenedFromNotification(false);

        actionHandled = true;
        Intent toLanding = new Intent(context, EcpmManager.getInstance().getMainActivityClass());
        // NEW_TASK with CLEAR_TASK clears the existing task before starting the activity. The last
        // extra is 1 here, where handleLaunch writes 2.
        toLanding.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toLanding.putExtra(StringDecoder.decode(""), actionId);
        toLanding.putExtra(StringDecoder.decode(""), value);
        toLanding.putExtra(StringDecoder.decode(""), 1);
        context.startActivity(toLanding);

        NotificationViewNew view = NewNotificationManager.getInstance().getNotificationView();
        // Unlike the id 1 branch, this path checks that the view exists.
        if (view != null) {
            view.onFunctionClicked(functionItem);
        }
    }

    private void handleLaunch(Context context, int actionId) {
        // Ids 8, 16, 32 and 64 each record a click event. Any other id launches without one.
        switch (actionId) {
            case 8:
                AppEventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                AppEventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                AppEventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                AppEventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            default:
                break;
        }

        Intent toLanding = new Intent(context, EcpmManager.getInstance().getMainActivityClass());
        toLanding.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toLanding.putExtra(StringDecoder.decode(""), actionId);
        toLanding.putExtra(StringDecoder.decode(""), 2);
        context.startActivity(toLanding);
    }
}
