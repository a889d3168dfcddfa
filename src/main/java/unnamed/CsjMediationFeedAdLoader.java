/*
 * Loads one native feed ad through the mediation SDK's unified native ad object and shows it
 * either as a template (express) ad or as a self-rendered native ad. loadAfterInit checks for a
 * banner container, creates TTUnifiedNativeAd, then hands loadNativeAd to OooOo0O. The load
 * callback keeps the list and its first ad, wraps the ad in ExpressAdRenderer, wires click and
 * show listeners that forward to adListener, and then reports onAdLoaded. An empty result or an
 * error records a failure stat and calls loadNext. doShow reads nativeAd, so it depends on a
 * successful load, and destroy releases every returned ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.util.List;

// 原生广告
public class CsjMediationFeedAdLoader extends BaseCsjMediationLoader {

    /**
     * 1 when the position config uses a module, otherwise 2; passed to the ad slot as its style
     * type.
     */
    private final int adStyleType;
    /**
     * Created in loadAfterInit with the context and positionId; loadNativeAd needs it to be set
     * first.
     */
    private TTUnifiedNativeAd unifiedNativeAd;
    /**
     * The whole load result, kept so that destroy can release every ad and not only the one in
     * use.
     */
    private List<TTNativeAd> nativeAdList;
    /**
     * First ad of the result; null before a load and after destroy, which makes isVideoMode and
     * isExpressAd return false.
     */
    private TTNativeAd nativeAd;

    public CsjMediationFeedAdLoader(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceBean, positionConfigItem, adListener, params, sceneAdId);
        // Decided once at construction, so later config changes do not reach this loader.
        adStyleType = positionConfigItem.isUseModule() ? 1 : 2;
    }

    @Override
    public void loadAfterInit() {
        // Express ads are added to the banner container after rendering, so without one the load
        // stops here without a failure stat or loadNext.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        unifiedNativeAd = new TTUnifiedNativeAd(context, positionId);
        OooOo0O(() -> loadNativeAd());
    }

    private boolean isVideoMode() {
        // Image modes 5 and 15 count as video material; any other mode, or no ad, counts as
        // non-video.
        return nativeAd != null && (nativeAd.getAdImageMode() == 5 || nativeAd.getAdImageMode() == 15); // 广告是否为视频素材
    }

    private boolean isExpressAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }

    private void loadNativeAd() {
        // Asks for a single ad with a 640x320 image size and deep links allowed; the style type
        // comes from the constructor.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(buildVideoOption())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // Stored before the empty check, so destroy sees whatever list came back.
                nativeAdList = list;
                // A null or empty list is handled like a load error: failure stat first, then
                // loadNext.
                if (list == null || list.size() == 0) {
                    String s = StringDecoder.decode("");
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                    loadFailStat(s);
                    loadNext();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    // Only the first ad is used; setAdCount(1) asks for one.
                    nativeAd = list.get(0);
                    OooOo00(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());
                    // The inherited nativeAdData is set for both express and non-express ads,
                    // built from the ad, context and adListener.
                    nativeAdData = new ExpressAdRenderer(nativeAd, context, adListener);
                    if (isExpressAd()) { // 是否为模板广告
                        // The express listener adds render callbacks, and a render failure is
                        // reported to adListener as onAdShowFailed.
                        nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() { // 注册模板广告相关的监听器
                            @Override
                            public void onAdClick() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                                if (adListener != null) { // 模板广告渲染失败
                                    adListener.onAdShowFailed();
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                View expressView = nativeAd.getExpressView(); // 渲染成功后获取模板广告view
                                // An Android View that already has a parent cannot be added to
                                // another ViewGroup, so it is detached first.
                                if (expressView.getParent() != null) {
                                    ((ViewGroup) expressView.getParent()).removeView(expressView);
                                }
                                // params and its banner container were checked to be non-null in
                                // loadAfterInit.
                                params.getBannerContainer().addView(expressView);
                            }
                        });
                    } else {
                        // Non-express ads only forward clicks and shows; their display is left to
                        // showNativeAd in doShow.
                        nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                            @Override
                            public void onAdClick() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }
                        });
                    }
                    // Reported only after the listeners are attached, so show and click events
                    // after doShow reach adListener.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // Joins the SDK code and message with the third-party code and message into one
                // string for the log and the failure stat.
                String errorInfo = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Every returned ad is destroyed before the list is cleared and both fields are nulled, so
        // isVideo and isExpressAd turn false.
        if (nativeAdList != null && nativeAdList.size() > 0) {
            for (TTNativeAd ad : nativeAdList) {
                ad.destroy();
            }
        }
        if (nativeAdList != null) {
            nativeAdList.clear();
        }
        nativeAdList = null;
        nativeAd = null;
    }

    @Override
    public boolean isVideo() {
        return isVideoMode();
    }

    @Override
    public void doShow(Activity activity) {
        // Express ads only start rendering here; the view appears once onRenderSuccess adds it to
        // the banner container.
        if (isExpressAd()) { // 是否为模板广告
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + nativeAd.getAdImageMode());
            // The non-express path tells showNativeAd whether the ad is video material, using
            // image modes 5 and 15.
            boolean isVideoAd = isVideoMode();
            showNativeAd(isVideoAd);
        }
    }
}
