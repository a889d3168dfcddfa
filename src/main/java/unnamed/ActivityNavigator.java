package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * Remembers the page or entrance last opened (by key) and stored times, in preferences. Its keys are hidden strings
 * (all ""), so its values meet under one key: a value of another type reads as the default.
 */
public class ActivityNavigator {
    private static final String PREFS = "activity_navigator";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void navigate(Context context, String key, String page) {
        prefs(context).edit().putString(key, page).apply();
    }

    public static void openPage(Context context, String key, String page) {
        navigate(context, key, page);
    }

    public static long getStoredTime(Context context, String key, long defaultTime) {
        return SharePrefenceUtils.read(prefs(context), key, Long.class, defaultTime);
    }

    public static void saveTime(Context context, String key, long time) {
        prefs(context).edit().putLong(key, time).apply();
    }

    public static void putString(Context context, String key, String value) {
        navigate(context, key, value);
    }

    public static void navigateTo(Context context, String key, String value) {
        navigate(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SharePrefenceUtils.read(prefs(context), key, Boolean.class, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return SharePrefenceUtils.read(prefs(context), key, String.class, "");
    }

    /** The name of the page last opened under the key. */
    public static String getActivityName(Context context, String key) {
        return getString(context, key);
    }

    /** The label (entrance) last stored under the key. */
    public static String getLabel(Context context, String key) {
        return getString(context, key);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getStoredTime(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        saveTime(context, key, value);
    }
}
