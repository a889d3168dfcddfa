/*
 * Loads and shows one splash ad through the Klevin SDK for the ad-core loader framework.
 * loadAfterInit requests a single ad for the parsed position id and keeps the returned SplashAd,
 * then reports success to adListener; on an error or a timeout it records the failure and calls
 * loadNext. doShow attaches a listener that forwards show, click and close events, then shows the
 * stored ad. destroy detaches that listener and drops the ad, so doShow only does anything after a
 * successful load and before destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 开屏
 *
 */
public class SplashAdWorker extends CacheableAdLoader {

    /** 请求开屏广告超时时间：单位ms*/
    private static final int waitTime = 15000;
    /**
     * Set only in onAdLoaded; stays null before a load, after a failed load and after destroy, and
     * in those cases doShow returns without showing anything.
     */
    private SplashAd splashAd;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams,s);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            // Detaching the listener first stops any late SDK callbacks from reaching adListener
            // after destroy.
            splashAd.setListener(null);
            splashAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (splashAd == null) {
            return;
        }
        // The display listener is attached here at show time, so show, click and close events flow
        // only once doShow has run.
        splashAd.setListener(new SplashAd.SplashAdListener() {

            // 跳过与关闭只回调一次 onAdClosed
            private boolean closed = false;

            // Skip and close share the closed flag, so a skip followed by a close gives exactly
            // one onAdClosed.
            @Override
            public void onAdSkip() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null && !closed) {
                    closed = true;
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError(int errorCode, String message) {
                // The ad has already loaded by this point, so show errors are reported as show
                // failures instead of calling loadNext.
                notifyShowFailed(errorCode, message);
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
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
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null && !closed) {
                    closed = true;
                    adListener.onAdClosed();
                }
            }
        });
        splashAd.show();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        long posId = parsePositionId();
        // A zero id stops the load silently, with no call to adListener or loadNext.
        if (posId == 0) {
            return;
        }
        SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
        builder.setWaitTime(waitTime)
                .setAdCount(1)
                .setPosId(posId);
        SplashAd.load(builder.build(), new SplashAd.SplashAdLoadListener() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                splashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadError(int errorCode, String message) {
                String msg = String.valueOf(errorCode) +
                        StringDecoder.decode("") +
                        message;

                // Errors and timeouts both record the failure and then call loadNext, so the next
                // source can be tried.
                loadFailStat(msg);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadNext();
            }

            @Override
            public void onTimeOut() {
                String msg = StringDecoder.decode("");

                loadFailStat(msg);
                LogUtils.loge(AD_LOG_TAG, msg);
                loadNext();
            }
        });
    }
}
