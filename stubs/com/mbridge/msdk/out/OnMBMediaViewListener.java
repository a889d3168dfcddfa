// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the media view's callbacks.
package com.mbridge.msdk.out;

public interface OnMBMediaViewListener {
    void onVideoStart();

    void onVideoAdClicked(Campaign campaign);

    void onEnterFullscreen();

    void onExitFullscreen();

    void onStartRedirection(Campaign campaign, String url);

    void onFinishRedirection(Campaign campaign, String url);

    void onRedirectionFailed(Campaign campaign, String url);
}
