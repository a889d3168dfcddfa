// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): a reward video, played in a page over the activity.
package com.mcto.sspsdk;

import android.app.Activity;

import standin.StandIn;

public class IQyRewardVideoAd {
    private final String codeId;
    private IAdInteractionListener listener;

    IQyRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.open(activity, "iQiyi reward video " + codeId, listener::onAdShow, listener::onAdClick, () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public void destroy() {
    }

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onVideoError(int code);

        void onAdClose();
    }
}
