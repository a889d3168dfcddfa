// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): the ad requester: it answers each load on the main thread with an ad of the slot, or the failure it was told.
package com.mcto.sspsdk;

import android.content.Context;

import standin.StandIn;

public class IQYNative {
    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    private static boolean failed(ErrorListener listener) {
        String failure = StandIn.failure(IQYNative.class);
        if (failure != null) {
            StandIn.answer(() -> listener.onError(-1));
        }
        return failure != null;
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onSplashAdLoad(new IQySplash(context, slot.codeId)));
        }
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onBannerAdLoad(new IQyBanner(context, slot.codeId)));
        }
    }

    public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onRollAdLoad(new IQyRoll(context, slot.codeId)));
        }
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onRewardVideoAdLoad(new IQyRewardVideoAd(slot.codeId)));
        }
    }

    interface ErrorListener {
        void onError(int code);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(IQySplash splash);

        void onTimeout();
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(IQyBanner banner);
    }

    public interface RollAdListener extends ErrorListener {
        void onRollAdLoad(IQyRoll roll);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }
}
