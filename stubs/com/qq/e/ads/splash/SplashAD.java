// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the splash, fetched first and shown in the container it is given.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.GDTAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.StandIn;

public class SplashAD extends GDTAd {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null, null, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay,
                    Map<String, String> requestInfo, View skipContainer, String token) {
        super(posId, token);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onNoAD(new AdError(-1, failure));
            } else {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(StandIn.adView(context, "GDT splash " + posId, () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADDismissed));
    }
}
