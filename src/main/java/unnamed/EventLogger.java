package unnamed;

import android.util.Log;

/** Posts a typed value under a key (the home guide-mask events); the events are written to the log. */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public static <T> void post(String key, Class<T> type, T value) {
        Log.d(TAG, key + " (" + type.getSimpleName() + "): " + value);
    }

    public static void track(String event, int code) {
        Log.d(TAG, event + ": " + code);
    }
}
