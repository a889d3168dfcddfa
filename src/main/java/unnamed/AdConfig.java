package unnamed;

import android.text.format.DateUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.util.ArrayList;
import java.util.TimeZone;

/** The inside guide's config from the server; guides shown today and the last one's time are kept in prefs. */
public class AdConfig {
    private static final String KEY_COUNT = "guide_count";
    private static final String KEY_LAST_TIME = "guide_last_time";

    public boolean enabled;
    public int delaySeconds;
    public int intervalSeconds;
    public int maxCount;
    public boolean taskEnabled;
    public boolean guideEnabled;
    public boolean progressBarEnabled;
    public boolean extraEnabled;
    public boolean globalEnabled;
    public ArrayList<InsideGuideDetail> items = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    /** Fewer guides than the day's most so far, and the interval since the last one has passed. */
    public boolean isAvailable() {
        long last = prefs().getLong(KEY_LAST_TIME);
        return todayCount(last) < maxCount && System.currentTimeMillis() - last >= intervalSeconds * 1000L;
    }

    public void recordInstall(String requestVersion) {
        record(requestVersion);
    }

    public void recordGuideClick(String guideId) {
        record(guideId);
    }

    private void record(String what) {
        LogUtils.logd(ScreenTask.TAG, "guide used: " + what);
        SharePrefenceUtils prefs = prefs();
        prefs.putInt(KEY_COUNT, todayCount(prefs.getLong(KEY_LAST_TIME)) + 1);
        prefs.putLong(KEY_LAST_TIME, System.currentTimeMillis());
    }

    private int todayCount(long lastTime) {
        return day(lastTime) == day(System.currentTimeMillis()) ? prefs().getInt(KEY_COUNT) : 0;
    }

    private static long day(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / DateUtils.DAY_IN_MILLIS;
    }

    private static SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(PrefsHelper.getAppContext(), "inside_guide");
    }
}
