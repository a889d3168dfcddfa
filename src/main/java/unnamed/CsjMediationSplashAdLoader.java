/*
 * Loads and shows a splash ad through the mediation SDK's TTSplashAd, which needs an Activity.
 * loadAfterInit builds the request, attaches show, click and close listeners, and starts a load
 * limited to SPLASH_TIMEOUT_MS. A load failure or a timeout records a fail stat and moves on to
 * the next ad source through loadNext. doShow places the loaded ad in the container from the
 * worker params, and destroy releases the ad after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 穿山甲聚合开屏广告加载器
 */
public class CsjMediationSplashAdLoader extends BaseCsjMediationLoader {

    /**
     * Milliseconds passed as the load timeout; when it runs out, onAdLoadTimeout fires and the
     * loader falls through to the next source.
     */
    public static final int SPLASH_TIMEOUT_MS = 3000;

    private TTSplashAd splashAd;

    public CsjMediationSplashAdLoader(
            Context context,
            AdSource adConfig,
            PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener,
            AdWorkerParams adParam,
            String sceneAdId
    ) {
        super(context, adConfig, positionConfig, adListener, adParam, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        // Without an Activity the ad object cannot be created, so this source is abandoned at
        // once; the toast appears only when the SDK runs in debug mode.
        if (activity == null) {
            String msg = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            //去加载下一个广告源
            loadNext();
            loadFailStat(msg);

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 创建开屏广告请求参数 AdSlot
        //请求广告参数配置
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();

        //创建开屏广告实例 context需要传入Activity对象
        splashAd = new TTSplashAd(activity, positionId);
        //设置广告监听
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Passes the serving network's platform id and rit id to OooOo00 on show, before
                // the listener is told.
                OooOo00(splashAd.getAdNetworkPlatformId(), splashAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdSkip() {
                // Skip and dismiss both end in onAdClosed, so listeners see the same event however
                // the splash ends.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        // 调用加载广告请求接口
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Only signals readiness; the ad appears once doShow is called with a
                    // container.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Joins the mediation error code and message with the third-party network's code
                // and message, so the fail stat carries both layers.
                String msg = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);

                //去加载下一个广告源
                loadNext();
            }

            @Override
            public void onAdLoadTimeout() {
                String msg = StringDecoder.decode("");
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);

                //去加载下一个广告源
                loadNext();
            }
        }, SPLASH_TIMEOUT_MS);

    }


    @Override
    public void doShow(Activity activity) {
        // A splash ad needs a view container; without one in params, the show is reported through
        // showFailStat and onAdShowFailed.
        if (params == null || params.getBannerContainer() == null) {
            // 如果展示场景没设置开屏容器，则无法展示
            String msg = StringDecoder.decode("");
            showFailStat(msg);
            LogUtils.loge(AD_LOG_TAG, msg);
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }

        // splashAd stays null if loadAfterInit returned early for a missing Activity, and then
        // nothing is shown.
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad object is destroyed.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
