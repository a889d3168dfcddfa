/*
 * Keeps a per-ad-position count that resets each day. The count and the day-of-year it was saved
 * under are stored as two preference keys, each built from the position id plus a suffix.
 * getTodayCount returns the stored count only when the saved day matches today. incrementCount and
 * saveCount always write both keys, so the date matches the latest count.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public class AdDailyCounter {

    private static final String TAG = "t84";

    private final Context appContext;
    private final String adKeyPrefix;

    public static final String DCOUNT_SUFFIX = "_dcount";
    public static final String DDATE_SUFFIX = "_ddate";

    public AdDailyCounter(Context context, String adPositionId) {
        this.adKeyPrefix = adPositionId;
        this.appContext = context;
    }

    /**
     * 获取今天在一年中是第几天
     */
    public static int getTodayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Example: saved day 45 and today 45 returns the stored count; if today is 46 it returns 0
     * without touching storage.
     */
    public int getTodayCount() {
        //判断记录的计数日期中是哪一天
        int dayRecordSaved = AppStatsPrefs.getIntPref(appContext, adKeyPrefix + DDATE_SUFFIX, 0);

        //获取今天是那天
        int dayToday = getTodayOfYear();

        //两天相同的情况下返回已记录的计数
        if (dayRecordSaved == dayToday) {
            return AppStatsPrefs.getIntPref(appContext, adKeyPrefix + DCOUNT_SUFFIX, 0);
        } else {
            return 0;
        }
    }


    /**
     * Example: a stored count of 3 saved today yields 4; a count saved on an earlier day reads as
     * 0, so this stores 1 with today's date.
     */
    public int incrementCount() {
        int currentCount = getTodayCount();
        int nextCount = currentCount + 1;
        saveCount(nextCount);

        return nextCount;
    }

    public void saveCount(int count) {
        //存储计数
        AppStatsPrefs.putIntPref(appContext, adKeyPrefix + DCOUNT_SUFFIX, count);
        //保存成今天的日期
        int today = getTodayOfYear();
        AppStatsPrefs.putIntPref(appContext, adKeyPrefix + DDATE_SUFFIX, today);
    }



}
