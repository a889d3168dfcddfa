package com.obraren.sceneadsdk.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the SDK, apart from the host app's files (its names are prefixed). The SDK's names
 * and keys are hidden strings (all ""), so its stores meet under one key: a value of another type reads as the default.
 */
public class SharePrefenceUtils {
    private final SharedPreferences prefs;

    public SharePrefenceUtils(Context context, String name) {
        prefs = context.getSharedPreferences("sceneadsdk_" + name, Context.MODE_PRIVATE);
    }

    /** The stored value of the key, or the default where it is missing or of another type. */
    public static <T> T read(SharedPreferences prefs, String key, Class<T> type, T defValue) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return read(prefs, key, Boolean.class, defValue);
    }

    public long getLong(String key) {
        return read(prefs, key, Long.class, 0L);
    }

    public int getInt(String key) {
        return read(prefs, key, Integer.class, 0);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return read(prefs, key, Boolean.class, false);
    }

    public String getString(String key) {
        return read(prefs, key, String.class, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
