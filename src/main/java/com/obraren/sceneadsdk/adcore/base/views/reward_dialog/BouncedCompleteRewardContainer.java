package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

/** Second style of the completed reward dialog; its plainest form is the first style. */
public class BouncedCompleteRewardContainer extends CompleteRewardContainer {
    public BouncedCompleteRewardContainer(Context context, ViewGroup parent, Callback callback) {
        super(context, parent, callback);
    }
}
