/*
 * Adapts a Baidu RewardVideoAd into a full-screen video ad source for the EcpmAdLoader pipeline.
 * loadAfterInit builds and loads the ad with a listener that turns SDK callbacks into IAdListener
 * calls. Success is reported to the caller only once the video has downloaded. Load or download
 * failures record a stat and pass control to the next source through loadNext. The ECPM level
 * feeds bidding: a win is reported when the ad is shown, and a loss when biddingECPMLoss runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BaiduFullVideoAdWorker extends EcpmAdLoader {

    /**
     * Assigned only in loadAfterInit, so doShow must not run before a load has started.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    public BaiduFullVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adInfo,
                                IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, adInfo, adListener, params, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // Every forwarded callback checks adListener for null, so the worker still loads
                // and shows when no listener was passed in.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The bidding win is reported to the SDK at display time, using the ad's own ECPM
                // level as the winning price.
                if (rewardVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + (rewardVideoAd.getECPMLevel()));
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + message);

                // On a failed load the message is recorded first, then loadNext moves on to the
                // next source; onAdLoaded is never sent on this path.
                loadFailStat(message);

                loadNext();
            }

            @Override
            public void onAdLoaded() {
                // The SDK's loaded callback only logs; the caller is told the ad is ready later,
                // in onVideoDownloadSuccess.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardVerify(boolean b) {

            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // For special-property positions the SDK's ECPM level string is parsed with
                // parsePrice and stored as this source's price before onAdLoaded fires, so
                // listeners reacting to the load already see the price.
                if (isSpecialProperty()){
                    double ori_ecpm_d = parsePrice(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ori_ecpm_d);

                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));

                // A download failure is handled like a load failure: a stat is recorded, then the
                // next source is tried.
                loadFailStat(StringDecoder.decode(""));

                loadNext();
            }

            @Override
            public void onAdSkip(float progressInSeconds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.load();
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The superclass handles the loss first; the SDK gets the loss label only if an ad object
        // was created.
        if (rewardVideoAd != null) {
            String ecpmLabel = getEcpmLabel();
            rewardVideoAd.biddingFail(ecpmLabel);
        }
    }
}
