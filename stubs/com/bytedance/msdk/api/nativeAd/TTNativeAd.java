// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): a self-render native ad (an image ad, not a template): its texts, and the view the app registers.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTLoadBase;

import standin.StandIn;

public class TTNativeAd extends TTLoadBase {
    private final Context context;
    private TTNativeAdListener listener;
    private TTNativeExpressAdListener expressListener;

    TTNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    public boolean isExpressAd() {
        return false;
    }

    /** Image mode of the material: 3, a large image. */
    public int getAdImageMode() {
        return 3;
    }

    public String getTitle() {
        return "GroMore ad " + adUnitId;
    }

    public String getDescription() {
        return "";
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.expressListener = listener;
    }

    public void registerView(ViewGroup container, View clickView) {
        clickView.setOnClickListener(v -> listener.onAdClick());
        StandIn.answer(listener::onAdShow);
    }

    public View getExpressView() {
        return null;
    }

    public void render() {
        StandIn.answer(() -> expressListener.onRenderFail(null, "not a template ad", -1));
    }

    public void destroy() {
    }
}
