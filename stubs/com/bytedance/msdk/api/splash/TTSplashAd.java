// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the splash, shown in the container it is given.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadBase;

import standin.StandIn;

public class TTSplashAd extends TTLoadBase {
    private final Activity activity;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                callback.onSplashAdLoadFail(new AdError(-1, failure));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(StandIn.adView(activity, "GroMore splash " + adUnitId, listener::onAdShow, listener::onAdClicked,
                listener::onAdDismiss));
    }

    public void destroy() {
    }
}
