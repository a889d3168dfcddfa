package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/** The mini-game hall, opened with the ad path it was entered from. */
public class BqGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SceneAdPath path = (SceneAdPath) getIntent().getSerializableExtra(StringDecoder.decode(""));
        LogUtils.logi(null, "game hall from " + (path != null ? path.getActivityEntrance() + " " + path.getActivitySource() : null));
        setContentView(new FrameLayout(this));
    }
}
