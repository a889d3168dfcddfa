/*
 * Loads a reward video through QySdk and forwards its events to the worker's IAdListener. The
 * loader itself is the load callback: onRewardVideoAdLoad keeps the ad and reports onAdLoaded,
 * while onError and a null ad both go to notifyLoadFailed. doShow attaches a
 * RewardAdInteractionListener, then shows the ad in the given Activity. That listener tracks
 * whether the video played to the end and reposts every event to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 激励视频广告加载器
 */
public final class RewardVideoLoader extends BaseRewardAdLoader implements IQYNative.RewardVideoAdListener {

    private IQyRewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfig,
                             IAdListener adListener, AdWorkerParams adParam, String sceneAdId) {
        super(context, adConfig, positionConfig, adListener, adParam, sceneAdId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        // Builds the reward slot for this position with orientation value 1 and sound on.
        QyAdSlot adSlot = QyAdSlot.newQyAwardAdSlot()
                .codeId(positionId)
                .rewardVideoAdOrientation(1)
                .isMute(false)
                .build();

        // When the SDK client is null, no request is made and no load callback runs here, so the
        // listener hears neither success nor failure.
        if (QySdk.getAdClient() != null) {
            QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(adSlot, this);
        }
    }

    @Override
    public void onError(int i) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + i);
        // The SDK error code is passed on as the failure code with a null message.
        this.notifyLoadFailed(i, null);
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd iQyRewardVideoAd) {
        // A null ad takes the same failure path as an SDK error, with code -1.
        if (iQyRewardVideoAd == null) {
            this.onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        rewardVideoAd = iQyRewardVideoAd;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Nothing happens, and no listener is told, when no ad has loaded.
        if (rewardVideoAd == null) return;

        // The interaction listener is set before the Activity check, so it is in place when
        // showRewardVideoAd starts.
        rewardVideoAd.setRewardVideoAdInteractionListener(new RewardAdInteractionListener(this));
        if (activity == null) {
            // IAdListener2 gets an ErrorInfo with code -1; plain listeners get the no-argument
            // onAdShowFailed.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1,
                        StringDecoder.decode("")));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } else {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void destroy() {
        // The ad is released and cleared before the base cleanup, so a later doShow returns early.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        super.destroy();
    }

    /**
     * 激励视频事件监听
     */
    public static class RewardAdInteractionListener implements IQyRewardVideoAd.IAdInteractionListener {

        public final RewardVideoLoader rewardVideoLoader;
        /**
         * 视频完整播放的标承
         */
        private boolean videoCompleted = false;

        public RewardAdInteractionListener(RewardVideoLoader rewardVideoLoader) {
            this.rewardVideoLoader = rewardVideoLoader;
        }

        @Override
        public void onAdShow() {
            LogUtils.logd(rewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(""));
            // Each event is reposted to the UI thread, so listener calls run there whatever thread
            // the SDK used.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoLoader.adListener != null) {
                        rewardVideoLoader.adListener.onAdShowed();
                    }
                }
            });
        }

        @Override
        public void onAdClick() {
            LogUtils.logd(rewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(""));

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoLoader.adListener != null) {
                        rewardVideoLoader.adListener.onAdClicked();
                    }
                }
            });
        }

        @Override
        public void onAdClose() {
            LogUtils.logd(rewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(""));

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoLoader.adListener != null) {
                        // Closing before onVideoComplete reports onSkippedVideo and then
                        // onAdClosed; after completion only onAdClosed is sent. Example: closing
                        // halfway gives skipped, then closed.
                        if (videoCompleted) {
                            rewardVideoLoader.adListener.onAdClosed();
                        } else {
                            rewardVideoLoader.adListener.onSkippedVideo();
                            rewardVideoLoader.adListener.onAdClosed();
                        }
                    }
                }
            });
        }

        @Override
        public void onVideoComplete() {
            // Set synchronously before posting, so a close handled afterward already sees true.
            videoCompleted = true;
            LogUtils.logd(rewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(""));
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoLoader.adListener != null) {
                        rewardVideoLoader.adListener.onVideoFinish();
                    }
                }
            });
        }

        @Override
        public void onVideoError(int i) {
            LogUtils.logd(rewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(""));
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoLoader.adListener != null) {
                        // A playback error becomes a plain show failure; the error code i is not
                        // passed to the listener.
                        rewardVideoLoader.adListener.onAdShowFailed();
                    }
                }
            });
        }
    }
}
