// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the banner's callbacks.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
