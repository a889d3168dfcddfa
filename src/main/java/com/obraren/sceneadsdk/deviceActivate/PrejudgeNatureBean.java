package com.obraren.sceneadsdk.deviceActivate;

/** Attribution verdict from the server: channel, organic or not, attribution type; code 200 or an error code. */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;

    public boolean isNature() {
        return isNatureChannel;
    }
}
