package unnamed;

import android.util.Log;

/** Debug and error log lines. */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debugWithTag(String tag, String message) {
        Log.d(tag, message);
    }

    public static void errorWithTag(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
