package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import unnamed.RewardContainer;

/** The reward dialog when all awards are used: the reward shown. */
public class CompleteRewardContainer extends RewardContainer {
    public CompleteRewardContainer(Context context, ViewGroup parent, Callback callback) {
        super(context, parent, callback);
    }

    @Override
    protected String text(AdModuleExcitationBean bean) {
        return String.valueOf(bean.getReward());
    }
}
