/*
 * Keeps a static list of ActivityListener objects and passes Android activity lifecycle events on
 * to them once register has hooked an Application. The callbacks keep a started-activity count and
 * a pending flag in MmkvStore, so that going from zero started activities to one, and back to
 * zero, can be reported as foreground and background transitions. Each callback also records a
 * numbered event through EventLogger. Listeners only hear lifecycle events after register has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {

    /**
     * CopyOnWriteArrayList lets each dispatch loop walk a snapshot. A listener that adds or
     * removes listeners while it is being called does not cause a ConcurrentModificationException.
     * The list is shared by every caller in the process.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Keys that register resets in the main process. The lifecycle callbacks below build their
     * store keys with their own decode calls.
     */
    private static final String KEY_LAUNCH_COUNT = StringDecoder.decode("");
    private static final String KEY_PENDING_RESUME  = StringDecoder.decode("");

    /**
     * Calls each registered listener in insertion order, on the caller's thread, and skips null
     * entries. The other dispatch methods follow the same pattern.
     */
    private static void dispatchCreated(Activity activity) {
        for(ActivityListener l : listeners) {
            if(l != null) {
                l.onCreated(activity);
            }
        }
    }

    /**
     * Reached from onActivityStarted only when the pending flag was set by an earlier stop.
     */
    private static void dispatchForeground(Activity activity) {
        for(ActivityListener l : listeners) {
            if(l != null) {
                l.onForeground(activity);
            }
        }
    }

    /**
     * Reached from onActivityStopped when the started count drops to zero.
     */
    private static void dispatchBackground(Activity activity) {
        for(ActivityListener l: listeners) {
            if(l != null) {
                l.onBackground(activity);
            }
        }
    }

    /**
     * Runs for every destroyed activity, with no count or flag involved.
     */
    private static void dispatchDestroyed(Activity activity) {
        for(ActivityListener l : listeners) {
            if(l != null) {
                l.onActivityDestroyed(activity);
            }
        }
    }

    public static void addListener(ActivityListener listener) {
        // contains compares with equals, so a listener equal to one already in the list is not
        // added again.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Finds the entry by identity (==) and then removes it. A listener that was never added is
     * ignored.
     */
    public static void removeListener(ActivityListener listener) {
        ActivityListener l = null;
        Iterator<ActivityListener> iterator = listeners.iterator();
        while(iterator.hasNext()) {
            ActivityListener temp = iterator.next();
            if(listener == temp) {
                l = temp;
                break;
            }
        }
        if(l != null) {
            listeners.remove(l);
        }
    }

    /**
     * These public entry points let other code raise the same listener events without going
     * through the lifecycle callbacks.
     */
    public static void notifyCreated(Activity activity) {
        dispatchCreated(activity);
    }

    public static void notifyForeground(Activity activity) {
        dispatchForeground(activity);
    }

    public static void notifyBackground(Activity activity) {
        dispatchBackground(activity);
    }

    public static void notifyDestroyed(Activity activity) {
        dispatchDestroyed(activity);
    }

    public static void register(Application application) {
        String processName = ProcessTaskUtils.getCurrentProcessName();
        // Only the process whose name equals the package name clears the counter and flag left
        // from an earlier run. Other processes keep whatever the store holds, but every process
        // that calls this still registers the callbacks.
        if(application.getPackageName().equals(processName)) {
            MmkvStore.putInt(KEY_LAUNCH_COUNT, 0);
            MmkvStore.putBoolean(KEY_PENDING_RESUME, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.notifyCreated(activity);
                EventLogger.track(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ForegroundState.setForeground(true);
                DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                EventLogger.track(StringDecoder.decode(""), 2);

                // count of started activities, kept in the store
                int count = MmkvStore.getInt(StringDecoder.decode(""), 0);
                // Example: with one activity already started, the stored count is 1 and becomes 2,
                // so the first-start check below does not fire.
                count++;
                MmkvStore.putInt(StringDecoder.decode(""), count);

                // The value is read back from the store after the write. A result of 1 marks the
                // first started activity.
                if(MmkvStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    AppStateManager.setAppForeground(true);
                }

                boolean pendingResume = MmkvStore.getBoolean(StringDecoder.decode(""), false);
                // A stop that left no started activity sets this flag, so onForeground is sent
                // only when the app returns after such a stop.
                if(pendingResume) {
                    DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Clearing the flag before notifying keeps the next activity start from
                    // repeating the foreground event.
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    ActivityTracker.notifyForeground(activity);
                    EventLogger.track(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                EventLogger.track(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                EventLogger.track(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                EventLogger.track(StringDecoder.decode(""), 5);

                int count = MmkvStore.getInt(StringDecoder.decode(""), 0);
                // Example: with two started activities the count is 2; one stop leaves 1 and the
                // flag false, and the next stop leaves 0 and reports the background transition.
                count--;
                MmkvStore.putInt(StringDecoder.decode(""), count);

                // no started activity left: the app went to the background
                boolean pendingResume = count == 0;
                // False is written as well as true, so a stop that leaves other activities started
                // clears an earlier flag.
                MmkvStore.putBoolean(StringDecoder.decode(""), pendingResume);

                if(pendingResume) {
                    DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    ActivityTracker.notifyBackground(activity);
                    AppStateManager.setAppForeground(false);
                    EventLogger.track(StringDecoder.decode(""), 12);
                }
            }

            // Saved instance state is not tracked.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.notifyDestroyed(activity);
                EventLogger.track(StringDecoder.decode(""), 6);
            }
        });
    }

    /**
     * Methods run on the thread that delivers lifecycle events or calls the notify methods.
     * onForeground and onBackground mark app-level transitions, while the other two fire for each
     * activity.
     */
    public interface ActivityListener {
        void onCreated(Activity activity);
        void onForeground(Activity activity);
        void onBackground(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

}
