// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): what its loaded ads share: the slot they answer, their extra info and their download listener.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

abstract class TTAd {
    final AdSlot slot;
    TTAppDownloadListener downloadListener;

    TTAd(AdSlot slot) {
        this.slot = slot;
    }

    /** Extra info of the ad; the SDK puts no price in it. */
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }
}
