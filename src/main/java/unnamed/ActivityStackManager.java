package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the clean/result pages opened so far, the current activity and whether the app is in the foreground. */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private boolean appForeground;

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }
}
