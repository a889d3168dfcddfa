package unnamed;

import android.util.Log;

/** Logs ad actions (requests) and their results. */
public class ActionTracker {
    private static final String TAG = "ActionTracker";

    public static void trackAction(String action) {
        Log.d(TAG, "action: " + action);
    }

    public static void trackActionResult(String result) {
        Log.d(TAG, "result: " + result);
    }
}
