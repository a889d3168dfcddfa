// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): a banner ad (an image banner): its view, which the app adds to its container.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class IQyBanner {
    private final View bannerView;
    private IAdInteractionListener listener;

    IQyBanner(Context context, String codeId) {
        bannerView = StandIn.adView(context, "iQiyi banner " + codeId, () -> listener.onAdShow(), () -> listener.onAdClick(),
                () -> listener.onAdClose());
    }

    public View getBannerView() {
        return bannerView;
    }

    public String getRenderType() {
        return "image";
    }

    public void setBannerInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
    }

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onRenderSuccess();

        void onAdStart();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();
    }
}
