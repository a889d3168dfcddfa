package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/** Keeps the date of the app's first open. */
public class SessionStore {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), "active_session");

    public String getSavedDate() {
        return prefs.getString("first_open_date");
    }

    public void saveDate(String date) {
        prefs.putString("first_open_date", date);
    }
}
