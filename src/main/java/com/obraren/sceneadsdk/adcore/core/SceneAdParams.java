package com.obraren.sceneadsdk.adcore.core;

/** Parameters that the app hands to the ad SDK when it starts it. */
public class SceneAdParams {
    private String rewardUnit;

    public String getRewardUnit() {
        return rewardUnit;
    }
}
