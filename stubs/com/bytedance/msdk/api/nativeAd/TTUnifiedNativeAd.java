// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the native ad requester.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadBase;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandIn;

public class TTUnifiedNativeAd extends TTLoadBase {
    private final Context context;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                callback.onAdLoadedFial(new AdError(-1, failure));
            } else {
                callback.onAdLoaded(new ArrayList<>(Collections.singletonList(new TTNativeAd(context, adUnitId))));
            }
        });
    }
}
