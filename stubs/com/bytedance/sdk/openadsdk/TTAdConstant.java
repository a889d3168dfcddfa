// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): its constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
