package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** Shows a native ad's own (advanced) view in the banner container. */
public class AdvancedBannerRender {
    private final ViewGroup container;

    public AdvancedBannerRender(ViewGroup container) {
        this.container = container;
    }

    public void render(NativeAd<?> nativeAd) {
        container.removeAllViews();
        View view = nativeAd.getAdvancedView();
        if (view != null) {
            container.addView(view);
        }
    }
}
