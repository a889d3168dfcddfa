// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the splash's callbacks.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();
}
