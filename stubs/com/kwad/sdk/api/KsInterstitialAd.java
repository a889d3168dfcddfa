// Stands in for the Kuaishou ad SDK (com.kwad): an interstitial, opened over the activity; the SDK gives no ECPM of its own (0).
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import standin.StandIn;

public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
        Log.i("KuaishouStandIn", posId + " shown at bid " + ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.open(activity, "Kuaishou interstitial " + posId, () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        }, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onSkippedAd();
    }
}
