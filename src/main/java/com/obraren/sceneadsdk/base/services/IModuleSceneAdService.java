package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

/** The SDK core's own module service: its application and error reports. */
public interface IModuleSceneAdService {
    Application getApplication();

    void trackError(JSONObject params);

    /** The core module, always bundled. */
    class DefaultService implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return SceneAdSdk.getApplication();
        }

        @Override
        public void trackError(JSONObject params) {
            Log.e("SceneAdService", "error " + params);
        }
    }
}
