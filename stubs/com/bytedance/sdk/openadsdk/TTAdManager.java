// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the ad manager: makes the ad requester and the bidding token of a slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot slot, boolean isExpress, int adType) {
        return getBiddingToken(slot.codeId, isExpress, adType);
    }

    public String getBiddingToken(String codeId, boolean isExpress, int adType) {
        return codeId + ":" + adType + (isExpress ? ":express" : "");
    }
}
