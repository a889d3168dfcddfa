package unnamed;

import android.app.Activity;
import android.util.Log;

/** Logs page views. */
public class PageTracker {
    public static void trackResume(Activity activity) {
        Log.d("PageTracker", "resume: " + activity.getClass().getSimpleName());
    }
}
