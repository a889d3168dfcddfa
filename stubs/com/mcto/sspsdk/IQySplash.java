// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): a splash ad: its view, which the app adds to its container.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class IQySplash {
    private final View splashView;
    private IAdInteractionListener listener;

    IQySplash(Context context, String codeId) {
        splashView = StandIn.adView(context, "iQiyi splash " + codeId, () -> listener.onAdShow(), () -> listener.onAdClick(),
                () -> listener.onAdSkip());
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }
}
