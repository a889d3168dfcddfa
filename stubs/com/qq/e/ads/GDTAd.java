// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): what its ads share: the placement, the request's bid token and the win/loss notices.
package com.qq.e.ads;

import android.util.Log;

import standin.StandIn;

public abstract class GDTAd {
    protected final String posId;
    protected final String token;

    protected GDTAd(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    /** The failure GDT was told to answer with, or null. */
    protected static String failure() {
        return StandIn.failure(GDTAd.class);
    }

    /** ECPM of the ad in cents: the SDK gives none (-1). */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
        Log.i("GdtStandIn", posId + " won at " + price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        Log.i("GdtStandIn", posId + " lost to " + price + " (" + reason + ", " + winner + ")");
    }
}
