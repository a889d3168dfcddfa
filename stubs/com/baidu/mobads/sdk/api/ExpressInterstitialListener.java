// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the interstitial ad's callbacks.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onNoAd(int statusCode, String message);

    void onAdFailed(int statusCode, String message);

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
