// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the unified interstitial: a full-screen video ad opened over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.GDTAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.StandIn;

public class UnifiedInterstitialAD extends GDTAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> requestInfo, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadFullScreenAD() {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onNoAD(new AdError(-1, failure));
            } else {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        StandIn.open(activity, "GDT interstitial " + posId, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) mediaListener.onVideoStart();
        }, listener::onADClicked, () -> {
            if (mediaListener != null) mediaListener.onVideoComplete();
            listener.onADClosed();
        });
    }

    public void destroy() {
    }
}
