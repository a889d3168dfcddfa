package unnamed;

import android.util.Log;

import org.json.JSONObject;

/**
 * Logs events with their properties.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void trackEvent(String event, JSONObject properties) {
        Log.i(TAG, event + " " + properties);
    }

    public static void report(String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }
}
