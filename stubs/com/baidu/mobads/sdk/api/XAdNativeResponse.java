// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the feed ad the SDK answers with; a click on a registered view counts as the ad's click.
package com.baidu.mobads.sdk.api;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getTitle() {
        return "Baidu ad " + adPlaceId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getBrandName() {
        return "Baidu";
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public int getAdActionType() {
        return 1;
    }

    public int getStyleType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpmLevel) {
        Log.i("BaiduStandIn", adPlaceId + " won at " + ecpmLevel);
    }

    public void biddingFail(String winEcpmLevel) {
        Log.i("BaiduStandIn", adPlaceId + " lost to " + winEcpmLevel);
    }

    public void recordImpression(View view) {
        Log.i("BaiduStandIn", adPlaceId + " impression");
    }

    public void preloadVideoMaterial() {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> listener.onAdClick());
        }
        StandIn.answer(listener::onADExposed);
    }
}
