// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the banner, whose view the app adds to its container.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadBase;

import standin.StandIn;

public class TTBannerView extends TTLoadBase {
    private final Context context;
    private TTAdBannerListener listener;
    private View bannerView;
    private int refreshTime;
    private boolean allowShowCloseBtn;

    public TTBannerView(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    public void setRefreshTime(int seconds) {
        refreshTime = seconds;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowShowCloseBtn = allow;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callBack) {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                callBack.onAdFailedToLoad(new AdError(-1, failure));
                return;
            }
            bannerView = StandIn.adView(context, "GroMore banner " + adUnitId, listener::onAdShow, listener::onAdClicked,
                    listener::onAdClosed);
            callBack.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
    }
}
