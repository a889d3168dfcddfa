package com.obraren.sceneadsdk.adcore.installReminder.data;
// PLACEHOLDER
public class ConfigData {}
