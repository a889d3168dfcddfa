// Stands in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the express (template) banner: rendered into a view that the app adds to its container.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandIn;

public class TTNativeExpressAd extends TTAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        expressView = StandIn.adView(context, "CSJ banner " + slot.codeId, () -> listener.onAdShow(expressView, 1),
                () -> listener.onAdClicked(expressView, 1), () -> {
                    if (dislikeCallback != null) dislikeCallback.onSelected(0, "close", false);
                });
        StandIn.answer(() -> listener.onRenderSuccess(expressView, 0, 0));
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void destroy() {
        expressView = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
