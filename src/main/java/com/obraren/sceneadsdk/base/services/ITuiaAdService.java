package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Module service of the Tuia ad module: its ad source and its ad pages. */
public interface ITuiaAdService {
    Object generateTuiaFoxAdSource();

    void launchTuia(Context context, String url, int from, SceneAdPath path);

    /** Stands for the Tuia module when it is not bundled (it is not here): no source, no page. */
    class EmptyService implements ITuiaAdService {
        @Override
        public Object generateTuiaFoxAdSource() {
            return null;
        }

        @Override
        public void launchTuia(Context context, String url, int from, SceneAdPath path) {
            LogUtils.logw(null, "no Tuia module to open " + url);
        }
    }
}
