package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Module service of the Support module. */
public interface ISupportService {
    void launchIdiomAnswer(Context context, Intent intent);

    /** Stands for the Support module when it is not bundled (it is not here). */
    class EmptyService implements ISupportService {
        @Override
        public void launchIdiomAnswer(Context context, Intent intent) {
            LogUtils.logw(null, "no Support module to open the idiom answer page");
        }
    }
}
