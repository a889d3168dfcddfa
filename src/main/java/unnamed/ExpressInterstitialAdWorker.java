/*
 * Loads and shows an interstitial ad for a configured position through a third-party ad SDK, with
 * support for eCPM bidding. loadAfterInit builds the ad, registers one listener that turns SDK
 * events into failure statistics, fallback to the next loader, or IAdListener callbacks, and then
 * starts the load. The load is reported as finished only once the video has downloaded. doShow
 * plays the ad if it is ready; otherwise it reports a show failure, and a lost bid is passed back
 * to the ad with this loader's eCPM label.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class ExpressInterstitialAdWorker extends EcpmAdLoader {
    private ExpressInterstitialAd expressAd;

    public ExpressInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkParams, String AD_LOG_TAG) {
        super(context, adSource, positionConfigItem, listener, adWorkParams, AD_LOG_TAG);
    }

    @Override
    public void loadAfterInit() {
        // A new ad object is made on every load, replacing any previous one; it is built with the
        // application context, not an Activity.
        expressAd = new ExpressInterstitialAd(application, positionId);

        // The listener has to be in place before load() so that no callback is missed.
        expressAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onNoAd(int statusCode, String message) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // onNoAd and onAdFailed are handled the same way: record the failure, then try the
                // next loader.
                loadFailStat(statusCode, message);
                loadNext();
            }

            @Override
            public void onADLoaded() {
                // Only logged; loading is reported as finished later, in onVideoDownloadSuccess.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADExposed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // 曝光时通知展示
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Exposure failure is reported as a show failure with the fixed code -100, the
                // same code doShow uses.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClose() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(int statusCode, String message) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(statusCode, message);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Both the log and onAdLoaded depend on the listener, so with no listener this
                // event is silent.
                if (adListener != null) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    adListener.onAdLoaded();
                }
            }
        });
        expressAd.load();
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first, and then the SDK ad is told with this loader's
        // eCPM label, but only if an ad was created.
        super.biddingECPMLoss(adLoader);
        if (expressAd != null) {
            String ecpmLabel = getEcpmLabel();
            expressAd.biddingFail(ecpmLabel);
        }
    }


    @Override
    public void doShow(Activity activity) {
        // A missing ad and an ad that is not ready both give a -100 show failure, not a call to
        // show().
        if (expressAd == null || !expressAd.isReady()) {
            notifyShowFailed(-100, StringDecoder.decode(""));
            return;
        }
        expressAd.show(activity);
    }
}
