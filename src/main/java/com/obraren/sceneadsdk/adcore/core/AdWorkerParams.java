package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/** Display parameters of an AdWorker: the container its banner or splash goes in. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
