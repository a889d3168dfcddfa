package unnamed;

import android.util.Log;

import java.util.Arrays;

/** Statistics of the launch, splash ad and notification; events are written to android.util.Log. */
public class AdStats {
    private static final String TAG = "AdStats";

    private static void log(String kind, Object... values) {
        Log.i(TAG, kind + " " + Arrays.toString(values));
    }

    public static void record(String event) {
        log("record", event);
    }

    public static void trackEvent(String event) {
        log("event", event);
    }

    public static void trackEvent(String event, String key, String value) {
        log("event", event, key, value);
    }

    public static void trackEventWithExtras(String event, String key, String value) {
        log("event", event, key, value);
    }

    public static void trackAdClose(String position) {
        log("ad close", position);
    }

    public static void report(String event, String key, String value) {
        log("report", event, key, value);
    }

    public static void reportPage(String page) {
        log("page", page);
    }

    public static void reportPair(String first, String second) {
        log("pair", first, second);
    }

    public static void reportEvent(String event, String... params) {
        log("event", event, Arrays.toString(params));
    }

    public static void reportSimple(String event, String value) {
        log("event", event, value);
    }

    public static void trackAdAction(String event, String action, String state) {
        log("ad action", event, action, state);
    }

    public static void trackAdClosed(String position) {
        log("ad closed", position);
    }

    public static void trackEntry(String page, String from) {
        log("entry", page, from);
    }

    public static void trackPageShow(String page, String state) {
        log("page show", page, state);
    }

    public static void trackResultClick(String event, String element, String value, String from) {
        log("result click", event, element, value, from);
    }

    public static void track(String event, String value) {
        log("track", event, value);
    }

    public static void trackFirstTime(String event, String value) {
        log("first time", event, value);
    }
}
