package com.obraren.sceneadsdk.adcore.global;

/** Kind of ad a loader delivers. */
public enum AdSourceType {
    FEED, INTERACTION, REWARD_VIDEO, SPLASH, BANNER, FULL_VIDEO, OTHER
}
