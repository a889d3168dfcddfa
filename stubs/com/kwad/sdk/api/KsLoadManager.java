// Stands in for the Kuaishou ad SDK (com.kwad): the ad requester: it answers each load on the main thread with the ads of the scene, or the failure it was told.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class KsLoadManager {
    KsLoadManager() {
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String failure = StandIn.failure(KsLoadManager.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onError(-1, failure);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsFeedAd(scene.posId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        String failure = StandIn.failure(KsLoadManager.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onError(-1, failure);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsInterstitialAd(scene.posId));
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }
}
