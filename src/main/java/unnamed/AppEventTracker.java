package unnamed;

import android.text.TextUtils;
import android.util.Log;

/** Statistics events of the cleaner pages, notification and widgets, written to the log. */
public class AppEventTracker {
    private static final String TAG = "AppEventTracker";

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

    public static void track(String event, String value) {
        log("event", event, value);
    }

    public static void trackClickEvent(String event, String element, String source) {
        log("click", event, element, source);
    }

    public static void trackClick(String element) {
        log("click", element);
    }

    public static void trackPageView(String page) {
        log("page view", page);
    }

    public static void trackPageShow(String page) {
        log("page show", page);
    }

    public static void trackPage(String page) {
        trackPageView(page);
    }

    public static void trackPageEnter(String page) {
        trackPageShow(page);
    }

    private static final String SESSION_ID = java.util.UUID.randomUUID().toString();

    /** The id of this run of the app, sent with the boost events. */
    public static String getSessionId() {
        return SESSION_ID;
    }

    public static void track(String event, org.json.JSONObject properties) {
        log("event", event, properties);
    }

    public static void track(String event) {
        log("event", event);
    }

    public static void trackAppEvent(String event, String value, String app) {
        log("app", event, value, app);
    }

    public static void trackBack(String event, String value, String source) {
        log("back", event, value, source);
    }

    public static void trackBackClick(String event, String value, String source) {
        log("back click", event, value, source);
    }

    public static void trackDestroy(String event, String value, String app) {
        log("destroy", event, value, app);
    }

    public static void trackEventWithDuration(String event, String page, String value, long duration) {
        log("event", event, page, value, duration);
    }

    public static void trackWithDuration(String event, String page, String value, long duration) {
        trackEventWithDuration(event, page, value, duration);
    }

    public static void trackEventWithLabel(String event, String value, String label) {
        log("event", event, value, label);
    }

    public static void trackEventWithLabelOnly(String event, String value, String label) {
        trackEventWithLabel(event, value, label);
    }

    public static void trackEventWithValue(String event, String value, String page) {
        log("event", event, value, page);
    }

    public static void trackExit(String event, String app, String value, int count) {
        log("exit", event, app, value, count);
    }

    public static void trackFinish(String event) {
        log("finish", event);
    }

    public static void trackFinish(String event, String value, String app) {
        log("finish", event, value, app);
    }

    public static void trackHomeEntry(String event, String value, String page, String source) {
        log("home entry", event, value, page, source);
    }

    public static void trackStringEvent(String event, String value, String page, String source) {
        log("event", event, value, page, source);
    }

    public static void trackPage(String event, String value, String fromPage) {
        log("page", event, value, fromPage);
    }

    public static void trackResult(String event, String value, String fromPage) {
        log("result", event, value, fromPage);
    }

    public static void trackSensorEvent(String event) {
        log("event", event);
    }
}
