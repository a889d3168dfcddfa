// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the reward video, played in a page over the top activity; closing it after playing gives the reward.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.GDTAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class RewardVideoAD extends GDTAd {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        String failure = failure();
        StandIn.answer(() -> {
            if (failure != null) {
                listener.onError(new AdError(-1, failure));
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        StandIn.open(ActivityUtils.getTopActivity(), "GDT reward video " + posId, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", verificationOptions != null ? verificationOptions.customData : null);
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
