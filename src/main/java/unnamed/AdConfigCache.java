package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/** The ad networks' keys kept on the device (JSON in MMKV), by network type. */
public class AdConfigCache {
    private static final String KEY_AD_SOURCE_ID_CONFIGS = "ad_source_id_configs";

    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        String json = MmkvStore.getString(KEY_AD_SOURCE_ID_CONFIGS);
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        return JSON.parseObject(json, new TypeReference<Map<String, AdSourceIDConfig>>() {});
    }
}
