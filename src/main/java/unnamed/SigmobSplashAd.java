/*
 * Loads a Sigmob splash ad with WindSplashAD and relays its events to the worker's IAdListener.
 * Loading needs an activity. Without one, or when the SDK reports a load failure, the worker logs,
 * calls loadNext and records the failure. loadAd only fetches the ad; doShow displays it later in
 * the params' banner container once it is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Sigmob 开屏广告
 */
public class SigmobSplashAd extends SigmobAdWorker{

    private WindSplashAD splashAd;

    public SigmobSplashAd(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, config, positionConfigItem, adListener, params, requestId);
    }

    @Override
    public void loadAd() {
        // Without an activity nothing is requested, and the toast with sceneAdId appears only in
        // debug mode.
        if (activity == null) {
            String error = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, error);
            loadNext();

            loadFailStat(error);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        WindSplashAdRequest request = new WindSplashAdRequest(positionId, null, null);
        request.setDisableAutoHideAd(false);
        // Integer division by 1000 truncates, so a bestWaiting of 3500 gives 3.
        request.setFetchDelay(new Long(bestWaiting / 1000).intValue());

        // Each listener callback logs and forwards to adListener only when one was supplied.
        splashAd = new WindSplashAD(activity, request, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError i, String s) {
                String error = StringDecoder.decode("");
                // A null error object leaves the decoded default text as the failure message.
                if (i != null) {
                    error = i.getErrorCode() + StringDecoder.decode("") + i.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + error);
                loadNext();
                loadFailStat(error);
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // On close, the listener gets onRewardFinish before onAdClosed.
            @Override
            public void onSplashClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        });

        // Fetches without showing; display waits for doShow.
        splashAd.loadAdOnly();
    }

    @Override
    public void doShow(Activity activity) {
        // Nothing happens if loadAd has not created the ad or the ad is not ready yet.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.showAd(params.getBannerContainer());
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
