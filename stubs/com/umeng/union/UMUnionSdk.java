// Stands in for the Umeng union ad SDK (com.umeng.union, com.umeng.message.api): the SDK's entry: it answers each load on the main thread with an ad, or the failure it was told.
package com.umeng.union;

import com.umeng.message.api.UPushAdApi;

import standin.StandIn;

public class UMUnionSdk {
    public static void loadNativeBannerAd(UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        load(UPushAdApi.AdType.BANNER, listener);
    }

    public static void loadFeedAd(UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        load(UPushAdApi.AdType.FEED, listener);
    }

    private static void load(UPushAdApi.AdType type, UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        String failure = StandIn.failure(UMUnionSdk.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onFailure(type, failure);
            } else {
                listener.onSuccess(type, new UMNativeAD(type.name().toLowerCase()));
            }
        });
    }
}
