/*
 * Loads one Baidu native feed ad for the loader's position and turns it into a renderable native
 * ad for the shared ad pipeline. The constructor binds a BaiduNativeManager to positionId, and
 * loadAfterInit starts the request. The load callback keeps the first response, may record its
 * price, wraps it as a video or plain native ad, and then signals onAdLoaded. Failures report
 * through loadFailStat and then loadNext. The stored response is later used by doShow to report a
 * bidding win on exposure, and by biddingECPMLoss to report a loss.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import unnamed.BaiduNativeAd;
import unnamed.StringDecoder;
import unnamed.BaiduVideoNativeAd;
import unnamed.EcpmAdLoader;

/**
 * 百度广告加载器，原生自渲染
 */
public class BaiduVideoFeedAdLoader extends EcpmAdLoader {
    /**
     * Built once in the constructor, so every loadAfterInit call reuses the same manager and
     * position.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Null until a load returns at least one ad. doShow and biddingECPMLoss check it, so neither
     * sends a bidding report before a fill.
     */
    private NativeResponse response;

    public BaiduVideoFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position,
                         IAdListener listener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, position, listener, adWorkerParams, tag);
        // positionId is read from state the superclass constructor has already set.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAfterInit() {
        // Default request parameters, with no extra options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null and an empty list are both treated as no fill. The early return keeps
                // list.get(0) from throwing.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    //进行下一轮请求
                    loadNext();
                    return;
                }
                // Only the first ad is used; any further responses in the list are dropped.
                response = list.get(0);
                if (isSpecialProperty()) {
                    // The ECPM level string from Baidu is parsed to a double and stored as this
                    // source's current price, but only when isSpecialProperty holds.
                    double parsePrice = parsePrice(response.getECPMLevel());
                    setCurADSourceEcpmPrice(parsePrice);
                }

                // 成功填充广告
                if (response.getStyleType() == 37) {
                    //信息流视频加载
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    // Style type 37 gets the video wrapper and its material is preloaded; the cast
                    // assumes such responses are XAdNativeResponse instances.
                    nativeAdData = new BaiduVideoNativeAd(context, response, adListener);
                    ((XAdNativeResponse) response).preloadVideoMaterial();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    // Every other style type is wrapped as a plain native ad.
                    nativeAdData = new BaiduNativeAd(response, adListener);
                }

                if (adListener != null) {
                    // Success is signalled only after nativeAdData is set, so listeners can render
                    // at once.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Both video download callbacks only log, so a download result never changes the
                // load outcome or triggers loadNext.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The joined code and message are both logged and recorded as the failure reason.
                String errorMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                loadFailStat(errorMsg);
                //进行下一轮请求
                loadNext();
            }

            @Override
            public void onNoAd(int errCode, String message) {
                // Handled exactly like onNativeFail: log, record, then fall through to the next
                // source.
                String errorMsg = errCode + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                loadFailStat(errorMsg);
                //进行下一轮请求
                loadNext();
            }

            @Override
            public void onLpClosed() {
                // 落地页已关闭回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });

    }

    @Override
    public void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps the existing listener so that events still reach adListener, while the show
            // event also sends Baidu a bidding-success report at this ad's own ECPM level.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isSpecialProperty() && response != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType()
                                + StringDecoder.decode("") + positionId +
                                StringDecoder.decode("") + response.getECPMLevel());
                        // 曝光即回传实际价格
                        response.biddingSuccess(response.getECPMLevel());
                    }
                }
            });
        }
        // adStyle is set and rendering is started whether or not nativeAdData was filled.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handles the loss first. Baidu is then told of the loss using
        // getEcpmLabel, not this response's own level.
        super.biddingECPMLoss(adLoader);
        if (response != null) {
            String ecpmLevel = getEcpmLabel();
            LogUtils.logd(AD_LOG_TAG,
                    StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmLevel);
            response.biddingFail(ecpmLevel);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as a feed source, for both the video and the plain style.
        return AdSourceType.FEED;
    }
}
