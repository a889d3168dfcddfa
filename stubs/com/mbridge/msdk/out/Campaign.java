// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): a native ad's campaign: its texts and images.
package com.mbridge.msdk.out;

public class Campaign {
    private final String unitId;

    public Campaign(String unitId) {
        this.unitId = unitId;
    }

    public String getAppName() {
        return "Mintegral ad " + unitId;
    }

    public String getAppDesc() {
        return "";
    }

    public String getAdCall() {
        return "";
    }

    public String getPackageName() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public int getAdchoiceSizeWidth() {
        return 0;
    }

    public int getAdchoiceSizeHeight() {
        return 0;
    }
}
