// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the interstitial, opened over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

public class TTInteractionAd extends TTAd {
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        super(slot);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        StandIn.open(activity, "CSJ interstitial " + slot.codeId, listener::onAdShow, listener::onAdClicked,
                listener::onAdDismiss);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
