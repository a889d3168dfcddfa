// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the self-render native ad's callbacks.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
