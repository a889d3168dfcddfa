package unnamed;

import android.util.Log;

/** Logs the steps of the launch flow. */
public class ActionLogger {
    private static final String TAG = "ActionLogger";

    public static void log(String action) {
        Log.d(TAG, action);
    }

    public static void logEvent(String event) {
        Log.d(TAG, "event: " + event);
    }
}
