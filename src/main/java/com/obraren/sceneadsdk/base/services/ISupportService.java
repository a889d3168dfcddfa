package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Module service of the Support module. */
public interface ISupportService {
    void LaunchGeneralDialog(Context context, int reward, String description, SceneAdPath path);

    void showSignInDialog(String params, SceneAdPath path);

    /** Stands for the Support module when it is not bundled (it is not here): its dialogs are not shown. */
    class EmptyService implements ISupportService {
        @Override
        public void LaunchGeneralDialog(Context context, int reward, String description, SceneAdPath path) {
            LogUtils.logw(null, "support module not bundled: no reward dialog for " + reward);
        }

        @Override
        public void showSignInDialog(String params, SceneAdPath path) {
            LogUtils.logw(null, "support module not bundled: no sign-in dialog for " + params);
        }
    }
}
