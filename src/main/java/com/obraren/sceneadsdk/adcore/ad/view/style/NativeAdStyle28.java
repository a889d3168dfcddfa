package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** The SDK's plain native render: the ad's title, description and button text in a column; the whole is the click area. */
public class NativeAdStyle28 implements INativeAdRender {
    private final LinearLayout adContainer;
    private final ViewGroup parent;

    public NativeAdStyle28(Context context, ViewGroup parent) {
        this.parent = parent;
        adContainer = new LinearLayout(context);
        adContainer.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        adContainer.removeAllViews();
        for (String text : new String[]{nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getBtnText()}) {
            TextView view = new TextView(adContainer.getContext());
            view.setText(text);
            adContainer.addView(view);
        }
        nativeAd.registerView(parent, adContainer);
    }
}
