// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the reward video, played in a page over the activity; closing it after playing gives the reward.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import standin.StandIn;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private int downloadAppConfirmPolicy;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void load() {
        String failure = StandIn.failure(RewardVideoAd.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onAdFailed(failure);
            } else {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        StandIn.open((Activity) context, "Baidu reward video " + adPlaceId, listener::onAdShow, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpmLevel) {
        Log.i("BaiduStandIn", adPlaceId + " won at " + ecpmLevel);
    }

    public void biddingFail(String winEcpmLevel) {
        Log.i("BaiduStandIn", adPlaceId + " lost to " + winEcpmLevel);
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onRewardVerify(boolean success);

        void onAdSkip(float progress);

        void onAdClose(float playScale);
    }
}
