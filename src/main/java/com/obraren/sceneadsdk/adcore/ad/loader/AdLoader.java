package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Map;

import unnamed.AdEcpmRecorder;
import unnamed.AdShowCounter;
import unnamed.AdStatistics;
import unnamed.AdStratifyGroup;
import unnamed.AttributionCounter;
import unnamed.EcpmReporter;

/**
 * Base of every ad loader: loads one ad source of a position through its network, reports the result to its waterfall
 * layer, keeps its price for bidding and shows the loaded ad with the listener of the worker that shows it; it reports
 * the ad's show and clicks to the statistics and feeds the shown ad to the ECPM reporters.
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "AdLoader";
    public static final int PROPERTY_BIDDING = 5;
    private static final EcpmReporter[] ECPM_REPORTERS = {new AdEcpmRecorder(), new AttributionCounter()};

    protected Context context;
    protected final Application application;
    protected Activity activity;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected AdWorkerParams params;
    protected IAdListener adListener;
    private IAdListener targetListener;
    protected final String sceneAdId;
    protected final String positionId;
    protected final String portionId2;
    protected final int property;
    protected final int adType;
    protected int adStyle;
    protected final long bestWaiting;
    protected NativeAd<?> nativeAdData;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected boolean isTimeOut;

    public Double curADSourceEcpmPrice;
    public boolean mHasLoadResult;
    public boolean loadSucceed;
    public boolean hasCallBackADLoadORADFailed;
    public boolean biddingS2sGetPriceSucceed;
    public boolean biddingS2sHadLoadGetNoAD;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = this::onLoadTimeout;
    private AdLoader nextLoader;
    private AdLoader preLoader;
    private AdStratifyGroup parentGroup;
    private boolean parentHasProcess;
    private int currentIndex;
    private AdWorker targetWorker;
    private SceneAdRequest sceneAdRequest;
    private String sessionId;
    private long requestConfigTimeCost;
    private int cacheExpireTime;
    private long cacheTime;
    private int cacheQuoteCount;
    private int impressionOrder;
    private boolean isCache;
    private boolean vadPosIdRequest;
    private boolean highEcpmPoolCache;
    private boolean hasTransferShow;
    private boolean needRecordShowCount;
    private boolean showed;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.activity = ActivityUtils.getActivityByContext(context);
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.targetListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem.getAdId();
        this.portionId2 = positionConfigItem.getAdId2();
        this.property = positionConfigItem.getProperty();
        this.adType = positionConfigItem.getAdType();
        this.adStyle = positionConfigItem.getAdStyle();
        this.bestWaiting = positionConfigItem.getBestWaiting();
        this.curADSourceEcpmPrice = positionConfigItem.getThirdEcpm();
        this.adListener = new LoaderListener();
        mStatisticsAdBean.setSourceType(source.getSourceType());
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setSceneAdId(sceneAdId);
        mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
    }

    public abstract void loadAfterInit();

    public abstract void doShow(Activity activity);

    /** Loads the ad: starts the source's SDK if needed, then the network request, with the source's waiting time. */
    public void load() {
        mHasLoadResult = false;
        loadSucceed = false;
        isTimeOut = false;
        if (!source.isReady()) {
            source.init(application, SceneAdSdk.getParams());
        }
        startCountTime();
        loadAfterInit();
    }

    public void startCountTime() {
        handler.removeCallbacks(timeoutRunnable);
        if (bestWaiting > 0) {
            handler.postDelayed(timeoutRunnable, bestWaiting);
        }
    }

    public void resetLoadAdTimeOutHandler() {
        handler.removeCallbacks(timeoutRunnable);
    }

    private void onLoadTimeout() {
        if (mHasLoadResult) {
            return;
        }
        isTimeOut = true;
        loadFailStat("timeout after " + bestWaiting + " ms");
        loadNext();
    }

    /** The load failed: the layer goes on with the next loaders. */
    public void loadNext() {
        if (isTimeOut && mHasLoadResult) {
            return; // its time out has already reported the failure
        }
        handler.removeCallbacks(timeoutRunnable);
        if (biddingS2sGetPriceSucceed) {
            biddingS2sHadLoadGetNoAD = true;
        }
        mHasLoadResult = true;
        loadSucceed = false;
        if (parentGroup != null) {
            parentGroup.handleLoadFailedOnUi(this);
        } else if (targetListener != null) {
            targetListener.onAdFailed(sceneAdId);
        }
    }

    public void biddingS2SGetPriceSuccess() {
        biddingS2sGetPriceSucceed = true;
        if (parentGroup instanceof unnamed.BiddingStratifyGroup) {
            ((unnamed.BiddingStratifyGroup) parentGroup).markLoaderProcessed(this);
        }
    }

    public void loadFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, "load failed " + source.getSourceType() + " " + positionId + ": " + msg);
    }

    public void loadFailStat(int code, String msg) {
        loadFailStat(code + " " + msg);
    }

    public void showFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, "show failed " + source.getSourceType() + " " + positionId + ": " + msg);
    }

    public void debugToast(String msg) {
        if (SceneAdSdk.isDebug()) {
            ToastUtils.showSingleToast(context, msg);
        }
    }

    /** Shows the loaded ad; the ad's events go to the listener of the worker that shows it. */
    public void show(Activity activity, int showId) {
        if (activity != null) {
            this.activity = activity;
        }
        if (isCache) {
            hasTransferShow = true;
        }
        LogUtils.logi(AD_LOG_TAG, "show " + source.getSourceType() + " " + positionId + " #" + showId);
        doShow(this.activity);
    }

    /** Binds this loaded ad to the worker that is going to show it. */
    public AdLoader toEntity(Context context, AdWorker worker, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.params = params;
        this.targetListener = listener;
        if (worker != null) {
            this.targetWorker = worker;
        }
        return this;
    }

    /** Marks this loader as kept in the cache pool. */
    public AdLoader toCache() {
        isCache = true;
        cacheTime = SystemClock.elapsedRealtime();
        return this;
    }

    public boolean isExpired() {
        return cacheExpireTime > 0 && SystemClock.elapsedRealtime() - cacheTime > cacheExpireTime * 60_000L;
    }

    public void destroy() {
        onDestroy();
        handler.removeCallbacks(timeoutRunnable);
        nativeAdData = null;
    }

    /** Lifecycle of the page the ad shows in. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void disconnect() {
        parentGroup = null;
    }

    /** Shows the native ad in the banner container with the worker's render, or the SDK's plain one. */
    public void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            if (targetListener != null) {
                targetListener.onAdShowFailed();
            }
            return;
        }
        INativeAdRender render = params.getCusStyleRenderFactory() != null
                ? params.getCusStyleRenderFactory().getNativeAdRender(adStyle, context, container, nativeAdData)
                : null;
        if (render == null) {
            render = new NativeAdStyle28(context, container);
        }
        render = wrapperRender(render);
        container.removeAllViews();
        container.addView(render.getAdContainer());
        container.setVisibility(View.VISIBLE);
        render.render(nativeAdData);
    }

    public INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return nativeAdRender;
    }

    public IInteractionAdRender wrapperRender(IInteractionAdRender interactionAdRender) {
        return interactionAdRender;
    }

    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public void setAdvertisersEvent() {
    }

    public void biddingECPMWin(AdLoader lossLoader) {
        LogUtils.logi(AD_LOG_TAG, source.getSourceType() + " " + positionId + " won at " + getEcpmByProperty()
                + (lossLoader != null ? " over " + lossLoader.getEcpmByProperty() : ""));
    }

    public void biddingECPMLoss(AdLoader winLoader) {
        LogUtils.logi(AD_LOG_TAG, source.getSourceType() + " " + positionId + " lost at " + getEcpmByProperty()
                + (winLoader != null ? " to " + winLoader.getEcpmByProperty() : ""));
    }

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public boolean isVideo() {
        return false;
    }

    /** Whether the ad has been shown. */
    public boolean isShow() {
        return showed;
    }

    public boolean isSupportCache() {
        return false;
    }

    /** A preloaded ad waits in the cache pool: only a loader whose ad the pool keeps can preload. */
    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    public boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isMultilevelMode() {
        return positionConfigItem.isMultilevel();
    }

    public void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
        mStatisticsAdBean.setEcpm(price);
    }

    public double getEcpm() {
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : 0;
    }

    public double getEcpmByProperty() {
        return getEcpm();
    }

    public String makeRewardCallbackUserid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String makeRewardCallbackExtraData() {
        return sessionId;
    }

    /** First loaded loader from this one along the layer. */
    public AdLoader getSucceedLoader() {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            if (l.loadSucceed) {
                return l;
            }
        }
        return null;
    }

    /** As getSucceedLoader, also taking a server-to-server bidder whose price came back before its ad. */
    public AdLoader getSucceedLoaderConsiderS2S() {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            if (l.loadSucceed || (l.isBiddingModeS2s() && l.biddingS2sGetPriceSucceed)) {
                return l;
            }
        }
        return null;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AdStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdStratifyGroup group) {
        this.parentGroup = group;
    }

    public int getIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getAdType() {
        return adType;
    }

    public int getPositionType() {
        return positionConfigItem.getAdPositionType();
    }

    public int getPriorityS() {
        return positionConfigItem.getPriorityS();
    }

    public int getWeightL() {
        return positionConfigItem.getWeightL();
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setSceneAdRequest(SceneAdRequest request) {
        this.sceneAdRequest = request;
    }

    public void setRequestConfigTimeCost(long timeCost) {
        this.requestConfigTimeCost = timeCost;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker, String sessionId) {
        this.targetWorker = worker;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCacheExpireTime(int minutes) {
        this.cacheExpireTime = minutes;
    }

    public void setImpressionOrder(int order) {
        this.impressionOrder = order;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public boolean isCache() {
        return isCache;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isVADPosIdRequest() {
        return vadPosIdRequest;
    }

    public void setVADPosIdRequest() {
        vadPosIdRequest = true;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public void setNeedRecordShowCount(boolean need) {
        this.needRecordShowCount = need;
    }

    @Override
    public String toString() {
        return source.getSourceType() + ":" + positionId + "(" + getEcpm() + ")";
    }

    /** Listener the network callbacks of a loader speak to: load results go to the layer, the rest to the worker. */
    private class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            if (isTimeOut) {
                LogUtils.logi(AD_LOG_TAG, source.getSourceType() + " " + positionId + " loaded after its time out");
                return;
            }
            handler.removeCallbacks(timeoutRunnable);
            mHasLoadResult = true;
            loadSucceed = true;
            if (parentGroup != null) {
                parentGroup.handleLoadCallbackOnUi(AdLoader.this);
            } else if (targetListener != null) {
                targetListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdClicked() {
            AdStatistics.reportAdClick(sceneAdId, positionId, source.getSourceType(), null);
            if (targetListener != null) targetListener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            if (!showed) {
                showed = true;
                AdShowCounter.getInstance().recordShow(AdLoader.this, needRecordShowCount
                        ? positionConfigItem.getRecordShowCountKey() : null);
                AdStatistics.reportAdShow(adType, sceneAdId, positionId, source.getSourceType());
                for (EcpmReporter reporter : ECPM_REPORTERS) { // what a reporter gives back goes out as its scene's event
                    reporter.loadAd(AdLoader.this, value -> StatisticsManager.getIns(context).doStatistics("ecpm_scene",
                            Map.of("scene_id", reporter.getSceneId(), "value", value)));
                }
            }
            if (targetListener != null) targetListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (targetListener != null) targetListener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (targetListener instanceof IAdListener2) ((IAdListener2) targetListener).onAdShowFailed(errorInfo);
            else onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (targetListener != null) targetListener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (targetListener != null) targetListener.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            if (targetListener != null) targetListener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (targetListener != null) targetListener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            if (targetListener != null) targetListener.onStimulateSuccess();
        }
    }
}
