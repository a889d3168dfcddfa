package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/** App facts the notification needs (the launcher activity it opens, the app's icon) and the ECPM settings kept in prefs. */
public class EcpmManager {
    private static final EcpmManager INSTANCE = new EcpmManager();

    public static EcpmManager getInstance() {
        return INSTANCE;
    }

    public Class<?> getMainActivityClass() {
        Context context = Utils.getApp();
        String name = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .getComponent().getClassName();
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getSmallIconRes() {
        return Utils.getApp().getApplicationInfo().icon;
    }

    private SharedPreferences ecpmPrefs() {
        return Utils.getApp().getSharedPreferences("ecpm", Context.MODE_PRIVATE);
    }

    public EcpmInfo getInfo() {
        return new EcpmInfo(getPlatform(), getAppId(), getKey(), getVersion());
    }

    public boolean isEnabled() {
        return ecpmPrefs().getBoolean("enabled", false);
    }

    public String getPlatform() {
        return ecpmPrefs().getString("platform", null);
    }

    public String getAppId() {
        return ecpmPrefs().getString("app_id", null);
    }

    public boolean isReady() {
        return isEnabled() && !TextUtils.isEmpty(getAppId()) && !TextUtils.isEmpty(getKey());
    }

    public String getKey() {
        return ecpmPrefs().getString("key", null);
    }

    public String getVersion() {
        return ecpmPrefs().getString("version", null);
    }
}
