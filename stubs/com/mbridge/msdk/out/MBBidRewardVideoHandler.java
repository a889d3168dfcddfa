// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the reward video won by a server-side bid, loaded and shown by its token.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends MBRewardVideoHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        load();
    }

    public void showFromBid(String userId, String extra) {
        show(userId, extra);
    }
}
