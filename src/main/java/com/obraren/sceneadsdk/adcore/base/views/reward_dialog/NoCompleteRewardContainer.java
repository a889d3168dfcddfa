package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import unnamed.RewardContainer;

/** The reward dialog while awards are still usable: how many are left. */
public class NoCompleteRewardContainer extends RewardContainer {
    public NoCompleteRewardContainer(Context context, ViewGroup parent, Callback callback) {
        super(context, parent, callback);
    }

    @Override
    protected String text(AdModuleExcitationBean bean) {
        return bean == null ? "" : String.valueOf(bean.getUsableAwardCount());
    }
}
