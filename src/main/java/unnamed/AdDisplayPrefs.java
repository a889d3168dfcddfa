/*
 * Keeps ad display state in a SharePrefenceUtils store: a daily boolean flag, a count, an interval
 * in seconds and several millisecond timestamps. Every method builds a fresh SharePrefenceUtils
 * from a store name and key read through StringDecoder, so the methods share state only through
 * that persisted store. setDailyFlag always stamps the last date as well, and resetIfNewDay
 * compares that stamp with the current time by formatted string, setting the flag to false when
 * they differ. Reads of the interval and the last time fall back to defaults when the stored
 * values are zero or negative.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.text.SimpleDateFormat;

public class AdDisplayPrefs {

    /**
     * Returns false when the key has never been written.
     */
    public static boolean isDailyFlagSet(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
    }

    public static void decrementCount(Context context) {
        // Reads, then writes, with no lower bound: a count of 0 becomes -1, which hasNoCount still
        // treats as empty.
        setCount(context, getCount(context) - 1);
    }

    public static long getLastDate(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    public static long getFirstTime(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    public static long getLastClickTime(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    /**
     * Whole hours elapsed, truncated by integer division: a stamp 5,400,000 ms old gives 5400000 /
     * 1000 / 3600 = 1. A missing or non-positive stamp gives 0, and a stamp in the future gives a
     * negative result.
     */
    public static int getHoursSinceLastDate(Context context) {
        long lastTimeMillis = getLastTimeMillis(context);
        if (lastTimeMillis <= 0) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - lastTimeMillis) / 1000 / 3600);
    }

    public static long getLastTimeMillis(Context context) {
        // Clamps negative stored values to 0, so callers can test for an unset time with a single
        // <= 0 check.
        return Math.max(new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode("")), 0L);
    }

    public static int getCount(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
    }

    public static int getIntervalSeconds(Context context) {
        int intValue = new SharePrefenceUtils(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
        // Any stored value of zero or less, including an unset key, falls back to 86400 seconds,
        // which is one day.
        return intValue <= 0 ? 86400 : intValue;
    }

    public static boolean hasNoCount(Context context) {
        return getCount(context) <= 0;
    }

    public static void resetIfNewDay(Context context) {
        long lastDate = getLastDate(context);
        // With no usable stamp the flag is set false, and setDailyFlag also records now as the
        // last date, so the next call takes the comparison path.
        if (lastDate <= 0) {
            setDailyFlag(context, false);
            return;
        }
        try {
            // The pattern is read through StringDecoder, and two timestamps count as the same
            // period only when both format to equal strings under it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            if (!simpleDateFormat.format(Long.valueOf(lastDate)).equals(simpleDateFormat.format(Long.valueOf(System.currentTimeMillis())))) {
                setDailyFlag(context, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writing the flag always refreshes the last-date stamp, whether the value is true or false.
     */
    public static void setDailyFlag(Context context, boolean value) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putBoolean(StringDecoder.decode(""), value);
        recordLastDate(context);
    }

    public static void recordFirstTime(Context context) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    public static void recordLastDate(Context context) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    public static void recordLastClickTime(Context context) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    public static void recordFirstTimeIfAbsent(Context context) {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        // Writes only when the stored value is zero or less, so repeated calls keep the value
        // written first.
        if (sharePrefenceUtils.getLong(StringDecoder.decode("")) <= 0) {
            sharePrefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    public static void setIntervalSeconds(Context context, int seconds) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), seconds);
    }

    public static void setCount(Context context, int count) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), count);
    }
}
