/*
 * Listens for a broadcast and, when one extra matches a target value, posts a runnable that
 * records the top activity's class name and posts an ActivityEvent on the default EventBus. A
 * single instance is created lazily and keeps the application context. register() installs the
 * receiver once and turns off top-activity reporting until resumeReport() turns it back on. The
 * EventBus post happens either way.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class UserActionMonitor {

    private static volatile UserActionMonitor sInstance;
    private Context appContext;

    /**
     * Posted through MainThreadRunner on each matching broadcast. Only the tracking call depends
     * on reportEnabled; the ActivityEvent is posted regardless.
     */
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (appContext == null) {
                return;
            }
            trackTopActivity();
            EventBus.getDefault().post(new ActivityEvent());
        }
    };

    public class UserActionReceiver extends BroadcastReceiver {
        public final String extraKey = StringDecoder.decode("");
        public final String actionValue = StringDecoder.decode("");
        public final String secondaryValue = StringDecoder.decode("");
        public final String targetName = StringDecoder.decode("");

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracking helper is called before any filtering, so it sees every broadcast
            // received.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))) {
                String stringExtra = intent.getStringExtra(extraKey);
                // A missing extra ends processing before any logging.
                if (stringExtra == null) {
                    return;
                }
                LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + stringExtra);
                // Only a match with targetName schedules the runnable.
                if (stringExtra.equals(targetName)) {
                    MainThreadRunner.post(notifyRunnable);
                } else if (stringExtra.equals(secondaryValue)) {

                }
            }
        }
    }

    private UserActionReceiver receiver;
    private long sessionTime;
    private IntentFilter filter;
    private boolean reportEnabled = true;

    public UserActionMonitor(Context context) {
        // Keeping only the application context stops the singleton from holding the caller's
        // context, such as an activity.
        appContext = context.getApplicationContext();
        filter = new IntentFilter(StringDecoder.decode(""));
        sessionTime = AppStatePrefs.getStartTime(context);
    }

    /**
     * Double-checked locking on a volatile field. The first caller's context builds the instance,
     * and contexts passed by later callers are ignored.
     */
    public static UserActionMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserActionMonitor.class) {
                if (sInstance == null) {
                    sInstance = new UserActionMonitor(context);
                }
            }
        }
        return sInstance;
    }

    private void trackTopActivity() {
        if (reportEnabled) {
            Activity top = ActivityUtils.getTopActivity();
            if (top != null) {
                AppEventTracker.trackEvent(StringDecoder.decode(""), top.getLocalClassName());
            }
        }
    }

    public void register() {
        // The receiver is created and registered only on the first call, so it is never registered
        // twice, but every call still disables reporting.
        if (receiver == null) {
            receiver = new UserActionReceiver();
            appContext.registerReceiver(receiver, filter);
        }
        reportEnabled = false;
    }

    /**
     * Re-enables the top-activity tracking that register() turns off.
     */
    public void resumeReport() {
        reportEnabled = true;
    }


}
