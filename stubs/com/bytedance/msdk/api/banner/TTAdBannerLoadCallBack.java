// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the banner's load result.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);
}
