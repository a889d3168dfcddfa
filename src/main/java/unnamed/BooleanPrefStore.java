package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

public class BooleanPrefStore {

    private final SharePrefenceUtils prefs;

    public BooleanPrefStore() {
        prefs = new SharePrefenceUtils(
                SceneAdSdk.getApplication(),
                StringDecoder.decode(""));
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    public boolean isEnabled() {
        return prefs.getBoolean(
                StringDecoder.decode(""), true);
    }
}
