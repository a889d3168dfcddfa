// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the reward video, played in a page over the top activity; closing it after playing gives the reward.
package com.mbridge.msdk.out;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

import standin.StandIn;

public class MBRewardVideoHandler {
    final MBridgeIds ids;
    private RewardVideoListener listener;
    private int muteMode;
    private boolean rewardPlus;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int mode) {
        muteMode = mode;
    }

    public void setRewardPlus(boolean rewardPlus) {
        this.rewardPlus = rewardPlus;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String failure = StandIn.failure(MBRewardVideoHandler.class);
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onVideoLoadFail(ids, failure);
            } else {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public void show(String userId, String extra) {
        StandIn.open(ActivityUtils.getTopActivity(), "Mintegral reward video " + ids.getUnitId(), () -> listener.onAdShow(ids),
                () -> listener.onVideoAdClicked(ids), () -> {
                    listener.onVideoComplete(ids);
                    listener.onAdClose(ids, new RewardInfo(true));
                });
    }
}
