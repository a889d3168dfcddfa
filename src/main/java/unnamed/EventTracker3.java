package unnamed;

import android.text.TextUtils;
import android.util.Log;

/** Statistics events of the cleaner pages, notification and widgets, written to the log. */
public class EventTracker3 {
    private static final String TAG = "EventTracker3";

    private static void log(String kind, Object... values) {
        Log.d(TAG, kind + ": " + TextUtils.join(", ", values));
    }

    public static void trackEvent(String event) {
        log("event", event);
    }

    public static void trackEvent(String event, String value) {
        log("event", event, value);
    }

    public static void trackEvent(String event, String value, String source) {
        log("event", event, value, source);
    }

    public static void trackEventWithTag(String event, String tag) {
        log("event", event, tag);
    }

    public static void track(String event, String value, String source) {
        log("track", event, value, source);
    }

    public static void track(String event, String value, long duration, String extra) {
        log("track", event, value, duration, extra);
    }

    public static void trackStep(String step) {
        log("step", step);
    }

    public static void trackSimple(String event) {
        log("simple", event);
    }

    public static void trackEndEvent(String event) {
        log("end", event);
    }

    public static void trackWithValue(String event, String value) {
        log("value", event, value);
    }

    public static void trackTypedEvent(String event, String type) {
        log("typed", event, type);
    }

    public static void trackClickEvent(String event, String element) {
        log("click", event, element);
    }

    public static void trackStateEvent(String event, String state) {
        log("state", event, state);
    }

    public static void trackWidgetEvent(String event, String value, String source) {
        log("widget", event, value, source);
    }

    public static void trackWidgetAction(String action) {
        log("widget action", action);
    }

    public static void trackFirstLaunch(boolean firstLaunch) {
        log("launch", firstLaunch ? "first" : "again");
    }
}
