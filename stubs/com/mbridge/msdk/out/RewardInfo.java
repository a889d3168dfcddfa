// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): what a closed reward video gave.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
