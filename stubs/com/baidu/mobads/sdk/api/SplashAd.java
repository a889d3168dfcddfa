// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the splash ad, shown in the container it is given.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import standin.StandIn;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        String failure = StandIn.failure(SplashAd.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onAdFailed(failure);
            } else {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        container.addView(StandIn.adView(context, "Baidu splash " + adPlaceId, listener::onAdPresent,
                listener::onAdClick, listener::onAdDismissed));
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

    public void destroy() {
    }
}
