// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): a feed ad's data and its view registration.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    String getBaiduLogoUrl();

    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String ecpmLevel);

    void biddingFail(String winEcpmLevel);

    void recordImpression(View view);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
