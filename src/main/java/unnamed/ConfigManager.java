package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/** The SDK's own config: the attribution switches and the device's activation state, kept in prefs. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), "scene_sdk_config");

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isSecondaryEnabled() {
        return prefs.getBoolean("secondary_enabled");
    }

    public boolean isActivateDone() {
        return prefs.getBoolean("activate_done");
    }

    /** Records whether the user is organic; a refresh reloads the ad sources' config. */
    public void updateConfig(boolean natureUser, boolean refresh) {
        prefs.putBoolean("nature_user", natureUser);
        if (refresh) {
            SceneAdSdk.refreshOutAdConfig();
        }
    }

    /** The user confirmed the account's cancellation: its activation is forgotten and the caller told. */
    public void handleAccountCancel(Activity activity, AccountHintListener listener) {
        prefs.putBoolean("activate_done", false);
        if (listener != null) {
            listener.onAccountCancelled();
        }
        activity.finish();
    }
}
