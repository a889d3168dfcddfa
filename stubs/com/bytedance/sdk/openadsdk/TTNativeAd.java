// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the self-render native ad: its texts, and the view the app registers for its show and click.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class TTNativeAd extends TTAd {
    TTNativeAd(AdSlot slot) {
        super(slot);
    }

    public String getTitle() {
        return "CSJ ad " + slot.codeId;
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        StandIn.answer(() -> listener.onAdShow(this));
    }

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
