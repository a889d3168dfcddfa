package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.AdCacheManager;
import unnamed.AdConfigRequester;
import unnamed.StratifyGroupConfig;
import unnamed.AdRequestCallback;
import unnamed.AdShowController;
import unnamed.AdStratifyGroup;
import unnamed.AdWaterfallBuilder;

/**
 * Loads and shows the ad of one position. load() takes a loaded ad of the position from the cache pool, or asks the
 * server for the position's config; the config builds the waterfall (bidding layer, then priority layers) that loads the
 * ad. show() shows the winning ad; its events reach the listener. In preload mode the waterfall puts its winner in the
 * cache pool, where show() or a later worker of the position takes it.
 */
public class AdWorker implements AdRequestCallback {
    public static final String AD_LOG_TAG2 = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private final IAdListener workerListener = new IAdListener2() {
        @Override
        public void onAdLoaded() {
            if (!destroyed && listener != null) listener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            if (!destroyed && listener != null) listener.onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            if (!destroyed && listener != null) listener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            if (!destroyed && listener != null) listener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (!destroyed && listener != null) listener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (destroyed || listener == null) return;
            if (listener instanceof IAdListener2) ((IAdListener2) listener).onAdShowFailed(errorInfo);
            else listener.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (!destroyed && listener != null) listener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (!destroyed && listener != null) listener.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            if (!destroyed && listener != null) listener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (!destroyed && listener != null) listener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            if (!destroyed && listener != null) listener.onStimulateSuccess();
        }
    };
    private final Map<String, Integer> unitRequestNum = new HashMap<>();
    private final Map<String, Integer> loadedSuccessCount = new HashMap<>();
    private final StringBuilder debugMessage = new StringBuilder();
    private AdStratifyGroup chain;
    private String sessionId;
    private long requestTime;
    private boolean fromCache;
    private boolean preLoad;
    private boolean destroyed;
    private int showCount;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        sessionId = UUID.randomUUID().toString();
        requestTime = System.currentTimeMillis();
        AdLoader cached = AdCacheManager.getInstance().getNormalLoader(getNormalCacheKey());
        if (cached != null) {
            LogUtils.logi(null, "position " + getPosition() + " takes " + cached + " from the cache pool");
            fromCache = true;
            setChain(AdShowController.create(newGroupConfig(), cached));
            return;
        }
        fromCache = false;
        AdConfigRequester.getInstance(context).requestPositionConfig(getPosition(), sessionId, this);
    }

    /** Loads in preload mode: only loaders that can preload take part, and the winner waits in the cache pool. */
    public void preLoad() {
        preLoad = true;
        load();
    }

    /** The position's config arrived: builds the waterfall and loads it. */
    @Override
    public void onSuccess(PositionConfigBean positionConfigBean) {
        if (destroyed) {
            return;
        }
        AdWaterfallBuilder.LoadArgs args = new AdWaterfallBuilder.LoadArgs();
        args.context = context;
        args.worker = this;
        args.bean = positionConfigBean;
        args.request = request;
        args.preLoad = preLoad;
        args.sessionId = sessionId;
        args.timeCost = System.currentTimeMillis() - requestTime;
        AdStratifyGroup group = AdWaterfallBuilder.buildLoaderChain(args);
        if (group == null) {
            workerListener.onAdFailed("no ad source can load position " + getPosition());
            return;
        }
        setChain(group);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.logw(null, "position config of " + getPosition() + " failed: " + code + " " + msg);
        workerListener.onAdFailed(code + " " + msg);
    }

    private void setChain(AdStratifyGroup group) {
        if (chain != null) {
            chain.destroyGroup();
        }
        chain = group;
        chain.loadAd();
    }

    private StratifyGroupConfig newGroupConfig() {
        StratifyGroupConfig cfg = new StratifyGroupConfig();
        cfg.setAdWorker(this);
        cfg.setPosition(getPosition());
        cfg.setAdListener(workerListener);
        cfg.setContext(context);
        cfg.setAdWorkerParams(params);
        cfg.setSessionId(sessionId);
        return cfg;
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        AdLoader pooled = preLoad && (chain == null || !chain.canShow())
                ? AdCacheManager.getInstance().getNormalLoader(getNormalCacheKey()) : null;
        if (pooled != null) { // the preloaded ad waits in the cache pool
            AdShowController group = AdShowController.create(newGroupConfig(), pooled);
            group.loaded = true;
            if (chain != null) {
                chain.destroyGroup();
            }
            chain = group;
        }
        if (chain == null || !chain.canShow()) {
            workerListener.onAdShowFailed();
            return;
        }
        chain.showAd(activity, ++showCount);
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        if (chain != null) {
            chain.destroyGroup();
            chain = null;
        }
    }

    /** Statistics of the ad that won, or null while none has. */
    public Object getAdInfo() {
        AdLoader winner = chain != null ? chain.createLoader() : null;
        return winner != null ? winner.getStatisticsAdBean() : null;
    }

    public String getPosition() {
        return request.getAdPosition();
    }

    public IAdListener getADListener() {
        return workerListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getCacheKey() {
        return getPosition();
    }

    public String getNormalCacheKey() {
        return getPosition();
    }

    public String getHighEcpmPoolCacheKey() {
        return getPosition();
    }

    public boolean isCacheMode() {
        return fromCache;
    }

    public boolean isNormalMode() {
        return true;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    public boolean isFillHighEcpmMode() {
        return false;
    }

    public Double getLowestEcmp() {
        return null;
    }

    public boolean isVAdPosIdRequestMode() {
        return false;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return false;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }

    public void appendDebugMessage(String msg) {
        debugMessage.append(msg).append('\n');
    }

    public void addUnitRequestNum(String position) {
        unitRequestNum.merge(position, 1, Integer::sum);
    }

    public void addAdLoadedSuccessCount(String position) {
        loadedSuccessCount.merge(position, 1, Integer::sum);
    }

    /** Logs the unit-request event of the position: how many sources were asked and how many filled. */
    public void uploadAdUnitRequestEvent(String position) {
        LogUtils.logi(null, "ad unit request " + position + " session " + sessionId + ": requested "
                + unitRequestNum.getOrDefault(position, 0) + ", filled " + loadedSuccessCount.getOrDefault(position, 0));
    }
}
