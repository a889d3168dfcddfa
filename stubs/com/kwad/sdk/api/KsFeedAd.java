// Stands in for the Kuaishou ad SDK (com.kwad): a feed ad: its view, which the app adds to its container; the SDK gives no ECPM of its own (0).
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

import standin.StandIn;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;
    private View feedView;
    private boolean soundEnable;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
        Log.i("KuaishouStandIn", posId + " shown at bid " + ecpm);
    }

    public void setVideoSoundEnable(boolean enable) {
        soundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = StandIn.adView(context, "Kuaishou feed ad " + posId, listener::onAdShow, listener::onAdClicked,
                    listener::onDislikeClicked);
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
