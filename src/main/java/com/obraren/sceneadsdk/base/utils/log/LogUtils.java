package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import unnamed.DebugConfig;

/** Log lines of the ad SDK, written to android.util.Log under the caller's tag or the SDK's own. */
public class LogUtils {
    private static final String TAG = "SceneAdSdk";

    private static String tag(String tag) {
        return tag == null ? TAG : tag;
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), msg);
    }

    /** Logs a line of a waterfall layer; the flag tells whether the layer had already loaded. */
    public static void logi(String tag, String msg, boolean loaded) {
        Log.i(tag(tag), loaded ? msg + " (loaded)" : msg);
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public static void loge(String tag, Throwable e) {
        Log.e(tag(tag), String.valueOf(e), e);
    }

    public static void logv(String tag, String msg) {
        Log.v(tag(tag), msg);
    }

    public static boolean isLogEnable() {
        return DebugConfig.isDebug();
    }
}
