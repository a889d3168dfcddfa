package unnamed;

import android.util.Log;

/** Writes a tagged report line to the log. */
public class LogReporter {
    public static void logAndReport(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String message) {
        Log.i("LogReporter", message);
    }
}
