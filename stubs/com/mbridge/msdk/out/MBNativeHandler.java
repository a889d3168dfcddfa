// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the native ad handler: the views registered for a campaign count its clicks.
package com.mbridge.msdk.out;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MBNativeHandler {
    public void registerView(ViewGroup container, List<View> clickViews, Campaign campaign) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> Log.i("MintegralStandIn", "click on " + campaign.getAppName()));
        }
    }

    public void unregisterView(ViewGroup container, Campaign campaign) {
        container.setOnClickListener(null);
    }
}
