// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): what its ad objects share: the ad unit they load and the network that filled it (none behind the stand-in).
package com.bytedance.msdk.api;

import standin.StandIn;

public abstract class TTLoadBase {
    protected final String adUnitId;

    protected TTLoadBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The failure the mediation was told to answer with, or null. */
    protected static String failure() {
        return StandIn.failure(TTLoadBase.class);
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }
}
