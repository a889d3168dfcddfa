package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/** Keeps the time the app was last left, and how long after it a new session starts (30 min unless set). */
public class TimeStore {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), "active_session");

    public long getExitTime() {
        return prefs.getLong("exit_time");
    }

    public void saveExitTime(long time) {
        prefs.putLong("exit_time", time);
    }

    public long getExpireInterval() {
        return prefs.contains("expire_interval") ? prefs.getLong("expire_interval") : 30 * 60 * 1000L;
    }
}
