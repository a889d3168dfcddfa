package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/** Display parameters of an AdWorker: the container its banner, splash or feed goes in and its own native render. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private NativeAdRenderFactory cusStyleRenderFactory;
    private String videoTips;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setCusStyleRenderFactory(NativeAdRenderFactory factory) {
        this.cusStyleRenderFactory = factory;
    }

    public NativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public String getVideoTips() {
        return videoTips;
    }

    /** Makes the render of a native ad of the given style inside the given container. */
    public interface NativeAdRenderFactory {
        INativeAdRender getNativeAdRender(int styleType, Context context, ViewGroup adContainer, NativeAd<?> nativeAd);
    }
}
