/*
 * Static helpers over one private SharedPreferences file: int getters and setters, a
 * last-operation timestamp, and a cache that hands out one AdDailyCounter per prefix.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class AppStatsPrefs {

    private static final String PREFS_NAME = "ATAT";
    private static final String KEY_LAST_OP = "at_op";
    /**
     * Holds one counter per prefix for the life of the process. Every access goes through the
     * class lock in getInstance because HashMap is not synchronized.
     */
    private static final Map<String, AdDailyCounter> instances = new HashMap<>(8);

    public static int getIntPref(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public static AdDailyCounter getInstance(Context context, String prefix) {
        synchronized (AppStatsPrefs.class) {
            AdDailyCounter counter = instances.get(prefix);
            if (counter == null) {
                // Only the first call for a prefix supplies the context the counter is built with.
                // Later contexts passed for that prefix are ignored.
                counter = new AdDailyCounter(context, prefix);
                instances.put(prefix, counter);
            }
            return counter;
        }
    }

    public static void recordLastOpTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_OP, System.currentTimeMillis());
        editor.apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).apply();
    }
}
