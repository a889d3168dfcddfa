package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** Renders a native ad as an interstitial into its own view. */
public interface IInteractionAdRender {
    ViewGroup getAdContainer();

    void render(NativeAd<?> nativeAd);
}
