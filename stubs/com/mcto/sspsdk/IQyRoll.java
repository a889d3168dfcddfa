// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): a roll (pre-roll) ad: its view, which the app adds to its container.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class IQyRoll {
    private final View rollView;
    private IRollAdInteractionListener listener;

    IQyRoll(Context context, String codeId) {
        rollView = StandIn.adView(context, "iQiyi roll ad " + codeId, () -> listener.onAdStart(0),
                () -> listener.onAdClick(0, null), () -> listener.onAllComplete());
    }

    public View getRollView() {
        return rollView;
    }

    public void setRollInteractionListener(IRollAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
    }

    public interface IRollAdInteractionListener {
        void onAdStart(int code);

        void onAdError(int code);

        void onAdComplete(int code);

        void onAdClick(int code, String url);

        void onAdSkipped();

        void onAllComplete();
    }
}
