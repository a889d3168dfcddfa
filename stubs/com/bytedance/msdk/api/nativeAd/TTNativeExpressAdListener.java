// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the template native ad's callbacks.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String msg, int code);
}
