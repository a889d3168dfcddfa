// Stands in for the Sigmob ad SDK (com.sigmob.windad): the splash, loaded first and shown in the container it is given.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import standin.StandIn;

public class WindSplashAD {
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        String failure = StandIn.failure(WindSplashAD.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onSplashAdFailToLoad(new WindAdError(-1, failure), request.placementId);
            } else {
                ready = true;
                listener.onSplashAdSuccessLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        ready = false;
        container.addView(StandIn.adView(activity, "Sigmob splash " + request.placementId, listener::onSplashAdSuccessPresent,
                listener::onSplashAdClicked, listener::onSplashClosed));
    }
}
