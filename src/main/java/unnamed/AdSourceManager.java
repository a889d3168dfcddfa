/*
 * Keeps the process-wide table of ad sources, built once in the constructor from the SDK launch
 * parameters. reloadSources first adds an optional Tuia source from a module service. It then
 * offers each network's credentials to collectSourceId, which creates the source through
 * AdComponentLoaderFactory and records real ones in loadedSourceKeys in upper case. Later,
 * setPendingSourceIds and loadConfiguredSources fill gaps from a pending list or the cached local
 * configuration, skipping keys already loaded. initSources calls init once on the sources named in
 * initSourceIds, and only when canInitSources allows it.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告源管理类
 */
public class AdSourceManager {

    /**
     * Only the ids listed here are initialised by initSources; other sources in the map are
     * created here but initialised elsewhere or not at all.
     */
    private final String[] initSourceIds = {StringDecoder.decode("")};

    private static final String logTag = StringDecoder.decode("");

    /**
     * Looked up by createSource and loadConfiguredSources; a name present here is instantiated
     * reflectively instead of through the loader factory.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * Keyed by getSourceType for reflectively created sources and by the source name for
     * factory-created ones; all paths write into this one map, so a later put with an equal key
     * replaces the earlier source.
     */
    private Map<String, AdSource> sources;

    private static AdSourceManager instance;

    private List<String> pendingSourceIds;

    /**
     * Upper-cased names of sources already created; loadConfiguredSources compares config keys
     * against these to avoid creating a source twice.
     */
    private Set<String> loadedSourceKeys;

    /**
     * Makes initSources a one-shot call: it is set after the loop even when some ids had no source
     * to initialise.
     */
    private boolean initialized = false;

    private SceneAdParams params;

    /**
     * params must be stored and loadedSourceKeys created before reloadSources runs, since that
     * method reads the one and adds to the other.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedSourceKeys = new HashSet<>();
        this.reloadSources();
    }

    /**
     * Only in debug builds does this compare local and remote config versions and throw when the
     * local one is older: local 3 with remote 5 throws, while local 5 with remote 5 passes.
     * Release builds always get true.
     */
    private boolean checkSdkVersion(String sourceName) {

        if (SceneAdSdk.isDebug()) {
            ConfigHolder.ConfigResult localConfigVersion = ConfigHolder.getLocalConfig(sourceName);
            ConfigHolder.ConfigResult remoteConfigVersion = ConfigHolder.getRemoteConfig(sourceName);

            if (localConfigVersion != null && localConfigVersion.getVersion() < remoteConfigVersion.getVersion()) {
                throw new RuntimeException(StringDecoder.decode("") + sourceName + StringDecoder.decode("") + remoteConfigVersion.getMessage());
            }
        }

        return true;
    }

    /**
     * Double-checked lazy creation: params only matter on the first call, and later calls return
     * the existing instance whatever they pass.
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * Throws for a name missing from sourceClasses, and returns without creating anything when any
     * credential is empty, so a partly configured network is skipped rather than built with
     * blanks.
     */
    private void createSource(String sourceName, String... params) {
        Class<? extends AdSource> sourceClass = sourceClasses.get(sourceName);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (hasEmptyParam(params)) {
            LogUtils.logw(null, StringDecoder.decode("") + sourceClass.getSimpleName()
                    + StringDecoder.decode(""));
            return;
        }

        AdSource source = null;
        try {
            // newInstance needs an accessible no-argument constructor; a failure is logged and
            // leaves the map and key set unchanged.
            source = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logw(null, sourceClass.getSimpleName() + StringDecoder.decode(""));
        }
        if (source != null) {
            sources.put(source.getSourceType(), source);
            loadedSourceKeys.add(sourceName.toUpperCase());
            LogUtils.logi(null, StringDecoder.decode("") + source.getClass().getSimpleName());
        }
    }

    /**
     * Returns false without touching the map if a credential is empty. Otherwise initSource stores
     * a source, possibly a placeholder, and this returns whether a real one resulted. The key is
     * recorded only when checkSdkVersion also passes, and in debug an outdated config throws out
     * of here.
     */
    private boolean registerSource(String sourceName, String... params) {
        if (hasEmptyParam(params)) {
            return false;
        }

        boolean success = initSource(sourceName);
        if (success && checkSdkVersion(sourceName)) {
            loadedSourceKeys.add(sourceName.toUpperCase());
        }
        return success;
    }

    private void collectSourceId(List<String> sourceIds, String sourceId, String... params) {
        // The id goes into the statistics list only when registration produced a real,
        // non-placeholder source.
        if (registerSource(sourceId, params)) {
            sourceIds.add(sourceId);
        }
    }

    /**
     * For each pending name, a real registered source is left alone. Otherwise credentials come
     * from the launch params first, then from the cached config under the upper-cased name.
     * initSource is attempted only if either of them yields a non-empty list.
     */
    private void loadPendingSources() {
        if (pendingSourceIds == null || pendingSourceIds.size() <= 0) {
            return;
        }
        for (String source : pendingSourceIds) {
            LogUtils.logi(logTag, StringDecoder.decode("") + source);
            // 注册过的进行第二层检测
            AdSource adSource = getSource(source);
            // Placeholder and fallback entries count as not registered, so a network whose factory
            // failed earlier gets another attempt here.
            if (adSource != null && !(adSource instanceof PlaceholderAdSource) && !(adSource instanceof FallbackAdSource)) {
                if (TextUtils.isEmpty(source)) {
                    LogUtils.loge(logTag, StringDecoder.decode(""));
                } else {
                    LogUtils.logw(logTag, StringDecoder.decode("") + source + StringDecoder.decode(""));
                }
                continue;
            }
            // 未注册过的，如果传了启动参数则可以尝试注册
            List<String> idList = params.getKeysByAdSource(source);

            if (idList == null || idList.size() == 0) {
                // 如果没传启动参数，则尝试使用本地配置
                AdSourceIDConfig adSourceIDConfig = AdSourceConfigCache.getInstance().getConfigs().get(source.toUpperCase());
                if (adSourceIDConfig != null) {
                    idList = adSourceIDConfig.toList();
                }
            }
            if (idList != null && idList.size() > 0) {
                if (initSource(source)) {
                    loadedSourceKeys.add(source.toUpperCase());
                    LogUtils.logi(logTag, StringDecoder.decode("") + source + StringDecoder.decode(""));
                } else {
                    LogUtils.logw(logTag, StringDecoder.decode("") + source + StringDecoder.decode(""));
                }
            } else {
                LogUtils.loge(logTag, StringDecoder.decode("") + source + StringDecoder.decode(""));
            }
        }
    }

    private boolean canInitSources() {

        // No initialisation happens before the SDK has params, or when the user counts as organic:
        // decided by the attribution manager in inner-attribution mode, and by the force flag
        // otherwise.
        if (SceneAdSdk.getParams() == null) {
            return false;
        } else if (SceneAdSdk.getParams().isEnableInnerAttribution()) {
            //自归因模式，属于自然量则不初始化三方广告
            return !AttributionManager.getInstance().resolveNatureChannel();
        } else {
            //第三方归因，判断是否属于自然量,属于则不初始化三方广告
            return !SceneAdSdk.getParams().isForceNatureUser();
        }
    }

    /**
     * A null or empty varargs array counts as having no empty parameter, so a call with no
     * credentials passes, while any null or empty element returns true: ("id", "") gives true, ()
     * gives false.
     */
    private boolean hasEmptyParam(String... params) {
        if (params == null || params.length == 0) {
            return false;
        }
        for (String s : params) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    private void reloadSources() {
        // Reuses the existing map but clears it, so every source is rebuilt from the current
        // params.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        //先创建 Tuia 广告源
        try {
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                LogUtils.logi(null, StringDecoder.decode(""));
                Object tuiaFoxAdSource = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                if (tuiaFoxAdSource instanceof AdSource) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    AdSource tuiaFoxSource = (AdSource) tuiaFoxAdSource;
                    sources.put(tuiaFoxSource.getSourceType(), tuiaFoxSource);
                } else {
                    LogUtils.logw(null, StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(null, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            // Errors from the Tuia module service are swallowed so that the registrations below
            // still run.
            e.printStackTrace();
        }

        //存储已注册的广告渠道
        List<String> sourceIdEntityList = new ArrayList<>();

        // Each call below passes one network's credentials; networks needing two values, such as
        // id and key or key and secret, are skipped unless both are non-empty.
        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getGdtAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getCsjAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getCsjMediationAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getTongWanAppKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getAdTalkAppKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getKuaiShouAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getPlbAppKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getHongYiAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getOneWayAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getTuiaAppKey());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getBaiduAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getKleinAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getMustangAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getInmobiAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getBingomobiAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getIqiyiAppId());

        // The credential here comes from a constant rather than from params, so this registration
        // does not depend on the caller's launch configuration.
        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), StringDecoder.decode(""));

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // StaticAdSource is instantiated directly rather than through the loader factory, and it
        // is not added to the statistics list.
        addSource(StringDecoder.decode(""), StaticAdSource.class);

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getOppoAppId());

        collectSourceId(sourceIdEntityList, StringDecoder.decode(""), params.getVivoAppId());

        // Reports the networks that produced real sources, in registration order.
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doAdComponentContainStatistics(sourceIdEntityList);


        if (canInitSources()) {
            initSources();
        }
    }

    /**
     * Unlike getInstance this never creates the singleton; it throws if getInstance has not run
     * yet.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Like createSource but without the credential check; a reflection failure is only printed,
     * and the source is then absent.
     */
    private void addSource(String sourceName, Class<? extends AdSource> sourceClass) {
        AdSource source = null;
        try {
            source = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sources.put(source.getSourceType(), source);
            loadedSourceKeys.add(sourceName.toUpperCase());
        }
    }

    /**
     * Always stores an entry under the name, replacing any earlier one. When the factory fails,
     * getSource afterwards returns a non-null placeholder, so callers must check the type or
     * isReady rather than test for null.
     */
    private boolean initSource(String sourceName) {
        AdSource source = createAdSource(sourceName);
        sources.put(sourceName, source);
        return !(source instanceof PlaceholderAdSource);
    }

    /**
     * 使用本地配置加载启动参数中没有指定广告渠道类型
     */
    public void loadConfiguredSources() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();
        for (String key : configs.keySet()) {
            AdSourceIDConfig adSourceIDConfig = configs.get(key);
            // Skips keys already loaded, matched in upper case, so sources created from launch
            // params are not replaced by local config.
            if (loadedSourceKeys.contains(key) || adSourceIDConfig == null) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode(""));
                continue;
            }
            // Credentials are gathered in the order appId, appKey, appSecret with empty ones
            // dropped: a config with only appId and appSecret yields a two-element array.
            List<String> idList = new ArrayList<>();
            if (!TextUtils.isEmpty(adSourceIDConfig.appId)) {
                idList.add(adSourceIDConfig.appId);
            }
            if (!TextUtils.isEmpty(adSourceIDConfig.appKey)) {
                idList.add(adSourceIDConfig.appKey);
            }
            if (!TextUtils.isEmpty(adSourceIDConfig.appSecret)) {
                idList.add(adSourceIDConfig.appSecret);
            }
            // params in idList
            String[] paramArray = idList.toArray(new String[0]);
            if (SceneAdSdk.isDebug()) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + key + " " + adSourceIDConfig.toString());
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + key + " " + Arrays.toString(paramArray));
            }
            if (sourceClasses.containsKey(key)) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                // Known classes go through reflective creation; any other key goes through the
                // loader factory via registerSource.
                createSource(key, paramArray);
            } else {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                registerSource(key, paramArray);
            }
        }
    }

    /**
     * Falls back to a PlaceholderAdSource carrying the same name when the factory returns null, so
     * this method never returns null.
     */
    public AdSource createAdSource(String sourceName) {
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(sourceName);
        if (adSource != null) {
            LogUtils.logi(null, StringDecoder.decode("") + sourceName);
        } else {
            LogUtils.loge(null, StringDecoder.decode("")
                    + sourceName + StringDecoder.decode("")
                    + sourceName + StringDecoder.decode("")
                    + sourceName + StringDecoder.decode(""));
            adSource = new PlaceholderAdSource(sourceName);
        }
        return adSource;
    }

    public AdSource getSource(String sourceType) {
        return sources.get(sourceType);
    }

    public List<AdSource> getAllSources() {
        // Returns a fresh list, so callers can change it without altering the stored map.
        return new ArrayList<>(sources.values());
    }

    public void setPersonalEnable(boolean personalEnable) {
        if (sources == null) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // 遍历所有AdSource逐个设置
        for (AdSource adSource : sources.values()) {
            // Applies to every stored entry, placeholders included.
            adSource.personalEnable(personalEnable);
        }
    }

    public void setPendingSourceIds(List<String> pendingSourceIds) {
        // Replaces any earlier list and loads it at once; a null list throws at the log line
        // before any loading.
        this.pendingSourceIds = pendingSourceIds;
        LogUtils.logw(null, StringDecoder.decode("") + Arrays.toString(this.pendingSourceIds.toArray()));
        loadPendingSources();
    }

    /**
     * Skips ids that have no source or are already ready; the initialized flag makes every later
     * call return immediately.
     */
    public void initSources() {
        if (initialized) {
            return;
        }
        for (String adSourceId : initSourceIds) {
            AdSource adSource = getSource(adSourceId);
            if (adSource == null || adSource.isReady()) {
                continue;
            }
            // Locking on the id and repeating the isReady check inside the lock keeps two threads
            // from both initialising the same source.
            synchronized (adSourceId) {
                if (!adSource.isReady()) {
                    adSource.init(SceneAdSdk.getApplication(), SceneAdSdk.getParams());
                }
            }
        }
        initialized = true;
    }
}
