// Stands in for the Klevin ad SDK (com.tencent.klevin): the splash, opened over the top activity when shown.
package com.tencent.klevin.ads.ad;

import com.blankj.utilcode.util.ActivityUtils;

import standin.StandIn;

public class SplashAd {
    private final long posId;
    private SplashAdListener listener;

    private SplashAd(long posId) {
        this.posId = posId;
    }

    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        String failure = StandIn.failure(SplashAd.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onAdLoadError(-1, failure);
            } else {
                listener.onAdLoaded(new SplashAd(request.posId));
            }
        });
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        StandIn.open(ActivityUtils.getTopActivity(), "Klevin splash " + posId, listener::onAdShow, listener::onAdClick,
                listener::onAdClosed);
    }

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd ad);

        void onAdLoadError(int errorCode, String message);

        void onTimeOut();
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int errorCode, String message);
    }
}
