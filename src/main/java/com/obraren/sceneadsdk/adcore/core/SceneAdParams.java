package com.obraren.sceneadsdk.adcore.core;

import unnamed.AidResultListener;
import unnamed.CustomAttributionCallback;

/** Parameters the host app gives the ad SDK: attribution switches, the host's own attribution, the channel. */
public class SceneAdParams {
    private String activityChannel;
    private boolean enableInnerAttribution = true;
    private boolean supportGroupPackages;
    private CustomAttributionCallback customAttributionController;
    private String rewardUnit;
    private boolean enableAidRiskManagement;
    private AidResultListener aidListener;

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public CustomAttributionCallback getCustomAttributionController() {
        return customAttributionController;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public AidResultListener getAidListener() {
        return aidListener;
    }
}
