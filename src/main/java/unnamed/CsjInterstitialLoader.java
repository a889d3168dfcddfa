/*
 * Loads and shows an interstitial ad through TTInterstitialAd for the base mediation loader.
 * loadAfterInit needs an activity. It creates the ad, wires its show, click and close events to
 * adListener, and hands loadInterstitialAd to OooOo0O. A successful load starts ReadyCheckHandler
 * polling every 500 ms until the ad is ready, and then onAdLoaded fires. A failed load records the
 * error and calls loadNext, and destroy releases the ad and stops polling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.lang.ref.WeakReference;

public class CsjInterstitialLoader extends BaseCsjMediationLoader {
    private int adStyleType;
    private int imageStyle;
    private TTInterstitialAd ttAd;
    /**
     * Created together with the loader, so the loader must be built on a thread that has a Looper;
     * destroy cancels its messages and nulls it.
     */
    private ReadyCheckHandler handler = new ReadyCheckHandler(this);

    /**
     * Integer division runs before multiplying: width 972 gives 1458 for style 53 (486*3) and 648
     * for style 54 (324*2). Style 52 returns the width itself, and any other style returns 0.
     */
    private int calcImageHeight(int screenWidth) {
        switch (imageStyle) {
            case 53:
                return screenWidth / 2 * 3;
            case 54:
                return screenWidth / 3 * 2;
            case 52:
                return screenWidth;
            default:
                return 0;
        }
    }

    public CsjInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
        // 1 when the position config uses a module, otherwise 2; passed straight to the AdSlot.
        adStyleType = positionConfigItem.isUseModule() ? 1 : 2;
        imageStyle = positionConfigItem.getAdStyle();
    }

    private void loadInterstitialAd() {
        // 90% of the screen width, truncated to int, so 1080 px becomes 972.
        int screenWidth = (int) (SceneAdSdk.getApplication().getResources().getDisplayMetrics().widthPixels * 0.9f);
        int screenHeight = calcImageHeight(screenWidth);
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(adStyleType)
                .setImageAdSize(screenWidth, screenHeight).build();
        ttAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                if (handler != null) {
                    // Starts a readiness check at once; onAdLoaded is sent only after isAdReady
                    // confirms.
                    ReadyCheckHandler.checkImmediately(handler);
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // Joins the network's and third-party SDK's error codes and messages with
                // StringDecoder strings; the same text is logged and passed to loadFailStat.
                String error = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("")
                        + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + error);
                loadFailStat(error);
                loadNext();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();

        // ttAd stays null when loadAfterInit returned early for a missing activity.
        if (ttAd != null) {
            ttAd.destroy();
        }

        if (handler != null) {
            ReadyCheckHandler.cancelChecks(handler);
            // With handler null, the load callback and doShow skip any further checks.
            handler = null;
        }
    }

    @Override
    public void loadAfterInit() {
        // Without an activity no ad can be created, so the error is logged and the chain advances
        // with loadNext. The error is also recorded, and a toast is shown only in debug mode.
        if (activity == null) {
            String error = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        ttAd = new TTInterstitialAd(activity, positionId);
        ttAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Passes the serving network's platform id and rit id to OooOo00 before the
                // listener hears of the show.
                OooOo00(ttAd.getAdNetworkPlatformId(), ttAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        OooOo0O(() -> loadInterstitialAd());
    }

    private void notifyAdLoaded() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private boolean isAdReady() {
        return ttAd != null && ttAd.isReady();
    }

    @Override
    public void doShow(Activity activity) {
        // When the ad is not ready, nothing is shown now; the delayed check later calls onAdLoaded
        // once ready rather than showing it.
        if (isAdReady()) {
            ttAd.showAd(activity);
        } else {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            if (handler != null) {
                ReadyCheckHandler.scheduleCheck(handler);
            }
        }
    }

    /**
     * Static, so it holds no implicit loader reference. Through the WeakReference the loader can
     * be collected, after which checks stop.
     */
    public static final class ReadyCheckHandler extends Handler {
        public static final int MSG_CHECK = 1;
        public static final int DELAY_MS = 500;
        private WeakReference<CsjInterstitialLoader> ownerRef;

        public ReadyCheckHandler(CsjInterstitialLoader loader) {
            this.ownerRef = new WeakReference<>(loader);
        }

        public static void scheduleCheck(ReadyCheckHandler handler) {
            handler.postDelayedCheck();
        }

        public static void cancelChecks(ReadyCheckHandler handler) {
            handler.removeChecks();
        }

        public static void checkImmediately(ReadyCheckHandler handler) {
            handler.sendCheck();
        }

        private void removeChecks() {
            removeMessages(MSG_CHECK);
        }

        private void postDelayedCheck() {
            LogUtils.loge(null, StringDecoder.decode(""));
            sendEmptyMessageDelayed(MSG_CHECK, DELAY_MS);
        }

        private void sendCheck() {
            sendEmptyMessage(MSG_CHECK);
        }

        /**
         * Each unready check schedules another 500 ms later. Polling continues until the ad is
         * ready, the loader is collected, or cancelChecks removes the pending message.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            CsjInterstitialLoader loader = ownerRef.get();
            if (loader == null) {
                return;
            }
            // Poll until the ad reports ready, then notify the listener
            if (loader.isAdReady()) {
                loader.notifyAdLoaded();
            } else {
                postDelayedCheck();
            }
        }
    }
}
