package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
	private Map<String, AdSourceIDConfig> configs = new HashMap<>();
	private static AdSourceConfigCache instance;

	/**
	 *  私有构造函数，防止外部实例化
	 */
	private AdSourceConfigCache() {}

	/**
	 * 获取单例实例
	 */
	public static AdSourceConfigCache getInstance() {
		if (instance == null) {
			throw new IllegalStateException(StringDecoder.decode(""));
		}
		return instance;
	}

	/**
	 * 初始化广告源配置
	 */
	public static void init() {
		loadConfigs(null);
	}

	/**
	 * 清空现有配置并重新加载
	 */
	public static void reset() {
		if (instance != null) {
			instance.configs.clear();
		}
		init();
	}

	/**
	 * 加载广告源配置
	 */
	@Deprecated
	public static void loadConfigs(Context mContext) {
		if (instance == null) {
			instance = new AdSourceConfigCache();
		}
		instance.configs = AdConfigCache.getAdSourceIdConfigs();
		LogUtils.logd(TAG,StringDecoder.decode("") + instance.configs.toString());
	}

	/**
	 * 获取指定源key的配置
	 */
	public AdSourceIDConfig getConfig(String sourceKey) {
		if (configs == null) {
			return null;
		}
		if (!configs.containsKey(sourceKey)) {
			return null;
		}
		return configs.get(sourceKey);
	}

	public Map<String, AdSourceIDConfig> getConfigs() {
		if (configs == null) {
			return new HashMap<>();
		}
		return configs;
	}
	
	public static final String TAG = StringDecoder.decode("");
}
