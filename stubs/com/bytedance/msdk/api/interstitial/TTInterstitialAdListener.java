// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the interstitial's callbacks.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
