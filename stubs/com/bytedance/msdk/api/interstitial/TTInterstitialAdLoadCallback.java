// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the interstitial's load result.
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
