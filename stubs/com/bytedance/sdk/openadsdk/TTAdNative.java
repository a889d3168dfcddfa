// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the ad requester: it answers each load on the main thread with an ad of the slot, or the failure it was told.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean failed(Failable listener) {
        String failure = StandIn.failure(TTAdNative.class);
        if (failure != null) {
            StandIn.answer(() -> listener.onError(-1, failure));
        }
        return failure != null;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot)));
        }
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onInteractionAdLoad(new TTInteractionAd(slot)));
        }
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot))));
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!failed(listener)) {
            StandIn.answer(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
        }
    }

    interface Failable {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends Failable {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends Failable {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface InteractionAdListener extends Failable {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeAdListener extends Failable {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener extends Failable {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
