package com.obraren.sceneadsdk.deviceActivate;

/** Secondary attribution of the activation reply: when the user was recalled. */
public class SecondaryAttributionBean {
    public long reCallTime;
}
