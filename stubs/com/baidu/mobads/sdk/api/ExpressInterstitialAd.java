// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the interstitial ad, opened over the activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import standin.StandIn;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        String failure = StandIn.failure(ExpressInterstitialAd.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onNoAd(-1, failure);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        StandIn.open(activity, "Baidu interstitial " + adPlaceId, listener::onADExposed, listener::onAdClick,
                listener::onAdClose);
    }

    public void biddingFail(String winEcpmLevel) {
        Log.i("BaiduStandIn", adPlaceId + " lost to " + winEcpmLevel);
    }
}
