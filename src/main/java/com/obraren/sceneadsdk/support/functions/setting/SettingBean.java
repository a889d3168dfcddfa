package com.obraren.sceneadsdk.support.functions.setting;

/** Options of the SDK's settings page (the defaults here). */
public class SettingBean {
}
