package com.obraren.sceneadsdk.base.services;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

/** Module service of the JPush module. */
public interface IJPushService {
    Class<? extends Activity> getDetailActivity();

    /** Stands for the JPush module when it is not bundled (it is not here). */
    class EmptyService implements IJPushService {
        @Override
        public Class<? extends Activity> getDetailActivity() {
            return CommonWebViewActivity.class;
        }
    }
}
