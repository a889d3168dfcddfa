package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** Renders a native ad into its own view. */
public interface INativeAdRender {
    ViewGroup getAdContainer();

    void render(NativeAd<?> nativeAd);
}
