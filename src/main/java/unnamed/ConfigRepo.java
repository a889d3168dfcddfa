package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galbelix.notification.data.ConfigData;

/** The notification module's config, read from the app config the server last sent (stored by AppAdConfigFetcher). */
public class ConfigRepo {
    private static final String KEY_NOTIFICATION = "notification";

    private static ConfigData load() {
        String json = MmkvStore.getString(AppAdConfigFetcher.KEY_AD_CONFIG);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json).getObject(KEY_NOTIFICATION, ConfigData.class);
    }

    /** The module's rule, or null when no config names it. */
    public static ConfigData.ConfigDTO getConfig(String module) {
        ConfigData data = load();
        return data == null || data.getModules() == null ? null : data.getModules().get(module);
    }

    public static long getIntervalMinutes() {
        ConfigData data = load();
        return data == null ? 0 : data.getInterval();
    }
}
