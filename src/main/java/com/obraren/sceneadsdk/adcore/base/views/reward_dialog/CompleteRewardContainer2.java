package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

/** Second style of the completed reward dialog; its plainest form is the first style. */
public class CompleteRewardContainer2 extends CompleteRewardContainer {
    public CompleteRewardContainer2(Context context, ViewGroup parent, Callback callback) {
        super(context, parent, callback);
    }
}
