package com.obraren.sceneadsdk.base.services;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.ManifestMetaData;
import unnamed.WeixinAuth;

/** The SDK core's own module service: its application and error reports. */
public interface IModuleSceneAdService {
    Application getApplication();

    void trackError(JSONObject params);

    String getAk();

    String getSk();

    WxLoginCallback getWxLoginCallback();

    /** How the host app logs the user in to WeChat for the SDK. */
    interface WxLoginCallback {
        void login(Activity activity, AuthCallback callback);
    }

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

        @Override
        public WxLoginCallback getWxLoginCallback() {
            return WeixinAuth::login;
        }
    }
}
