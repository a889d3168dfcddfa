package com.obraren.sceneadsdk.adcore.installReminder.data;

/** Install-reminder configuration as the server sends it (its fields are read by nobody in the build). */
public class ConfigData {
}
