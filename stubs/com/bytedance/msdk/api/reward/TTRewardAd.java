// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the reward video, played in a page over the activity; closing it after playing gives the reward.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadBase;

import standin.StandIn;

public class TTRewardAd extends TTLoadBase {
    public TTRewardAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                callback.onRewardVideoLoadFail(new AdError(-1, failure));
            } else {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        StandIn.open(activity, "GroMore reward video " + adUnitId, listener::onRewardedAdShow, listener::onRewardClick, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
    }
}
