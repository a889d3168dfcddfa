// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the reward of a reward video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public boolean rewardVerify() {
        return true;
    }
}
