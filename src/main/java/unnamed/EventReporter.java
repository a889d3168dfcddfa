package unnamed;

import android.util.Log;

/**
 * Logs device-admin events (event, key, value).
 */
public class EventReporter {
    private static final String TAG = "EventReporter";

    public static void report(String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }
}
