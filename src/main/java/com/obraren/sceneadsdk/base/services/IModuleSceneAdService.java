package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import unnamed.ManifestMetaData;

/** The SDK core's own module service: its application and error reports. */
public interface IModuleSceneAdService {
    Application getApplication();

    void trackError(JSONObject params);

    String getAk();

    String getSk();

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

        @Override
        public String getAk() {
            return ManifestMetaData.get("SCENE_AD_AK");
        }

        @Override
        public String getSk() {
            return ManifestMetaData.get("SCENE_AD_SK");
        }
    }
}
