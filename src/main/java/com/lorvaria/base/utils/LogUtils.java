package com.lorvaria.base.utils;

import android.util.Log;

/** The cleaner's debug log. */
public class LogUtils {
    private static final String TAG = "Cleaner";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logTag(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
