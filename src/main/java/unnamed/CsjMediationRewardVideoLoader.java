/*
 * Loads and shows a rewarded video through the mediation SDK's TTRewardAd. loadAfterInit creates
 * the ad object and a show-time listener, then hands a request runnable to OooOo0O.
 * requestRewardAd loads with a muted video option and reports loaded only once the video is
 * cached. Failures are logged, recorded with loadFailStat and passed on with loadNext. doShow
 * depends on rewardAd and rewardListener having been set by loadAfterInit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * pangolin ad loader
 */
public class CsjMediationRewardVideoLoader extends BaseCsjMediationLoader {
    private TTRewardAd rewardAd;
    private TTRewardedAdListener rewardListener;

    public static final int LOAD_TIMEOUT = 3000;

    public CsjMediationRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    /**
     * The base cleanup runs first, then the ad object is released if one was created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        rewardAd.showRewardAd(activity, rewardListener);
    }

    @Override
    public void loadAfterInit() {
        rewardAd = new TTRewardAd(context, positionId);
        // The request is not started here; it is wrapped and passed to OooOo0O.
        Runnable rewardRunner = () -> requestRewardAd();
        rewardListener = new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Passes the serving network's platform id and rit id to OooOo00 before the
                // listener is notified.
                OooOo00(rewardAd.getAdNetworkPlatformId(), rewardAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Reports reward finish before closing, so listeners see the finish event first.
            @Override
            public void onRewardedAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // Only logs; the listener gets no callback for a video error.
            @Override
            public void onVideoError() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

        };
        OooOo0O(rewardRunner);
    }

    private void requestRewardAd() {
        // Muted, with app volume 0, for the load request; the option is passed through OooOOo
        // before loadRewardAd.
        TTVideoOption videoOption = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0F).build();
        rewardAd.loadRewardAd(OooOOo(videoOption), new TTRewardedAdLoadCallback() {
            // Loading alone does not notify the listener; onAdLoaded waits for
            // onRewardVideoCached.
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Joins the SDK code and message with the third-party code and message, separated
                // by decoded strings, into one text used for both the log and the failure record.
                String error = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + error);
                // The failure is recorded before loadNext moves on to the next source.
                loadFailStat(error);
                loadNext();
            }
        });
    }
}
