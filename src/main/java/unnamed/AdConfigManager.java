package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/** The ad configuration the server gave, kept in preferences. */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), "scene_ad_config");

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getProjectId() {
        return prefs.getString("project_id");
    }
}
