// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the interstitial, opened over the activity once ready.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadBase;

import standin.StandIn;

public class TTInterstitialAd extends TTLoadBase {
    private TTInterstitialAdListener listener;
    private boolean ready;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTInterstitialAdLoadCallback callback) {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                callback.onInterstitialLoadFail(new AdError(-1, failure));
            } else {
                ready = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        StandIn.open(activity, "GroMore interstitial " + adUnitId, listener::onInterstitialShow,
                listener::onInterstitialAdClick, listener::onInterstitialClosed);
    }

    public void destroy() {
        ready = false;
    }
}
