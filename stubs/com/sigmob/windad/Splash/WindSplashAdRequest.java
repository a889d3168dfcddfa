// Stands in for the Sigmob ad SDK (com.sigmob.windad): a splash request.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    private int fetchDelay;
    private boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setFetchDelay(int seconds) {
        fetchDelay = seconds;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }
}
