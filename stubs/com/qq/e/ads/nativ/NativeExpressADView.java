// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): an express (template) ad's view, which the app adds to its container and renders.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.StandIn;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /** The ad's data: GDT gives no ECPM of its own. */
    public AdData getBoundData() {
        return null;
    }

    public void render() {
        addView(StandIn.adView(getContext(), "GDT express ad " + posId, () -> listener.onADExposure(this),
                () -> listener.onADClicked(this), () -> listener.onADClosed(this)));
        StandIn.answer(() -> listener.onRenderSuccess(this));
    }

    public void sendWinNotification(int price) {
        Log.i("GdtStandIn", posId + " won at " + price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        Log.i("GdtStandIn", posId + " lost to " + price + " (" + reason + ", " + winner + ")");
    }

    public void destroy() {
        removeAllViews();
    }
}
