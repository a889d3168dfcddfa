package unnamed;

import android.text.TextUtils;
import android.util.Log;

/** Statistics events of the result pages, written to the log. */
public class EventTracker {
    private static final String TAG = "EventTracker";

    private static void log(String kind, Object... values) {
        Log.d(TAG, kind + ": " + TextUtils.join(", ", values));
    }

    public static void trackAdClose(String position) {
        log("ad close", position);
    }

    public static void trackEntry(String page, String from) {
        log("entry", page, from);
    }

    public static void trackFromEvent(String event, String element, String value, String from) {
        log("event", event, element, value, from);
    }

    public static void trackPageEvent(String page, String event, String value) {
        log("page event", page, event, value);
    }

    public static void trackState(String event, String state) {
        log("state", event, state);
    }
}
