package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdLauncher;
import unnamed.AdSourceManager;
import unnamed.GameLoadCallback;

/** A mini-game launch: without the game keys the SDK set-up fails and nothing opens; with them, the game hall opens. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameLaunchTest {
    @Test
    public void aLaunchReachesTheGameHallOnlyOnceTheGameSdkIsSetUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        AdLauncher.init(app, new GameLoadCallback() {
            public void onComplete() { results.add("complete"); }
            public void onFail(String errorMessage) { results.add("failed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), results);
        AdLauncher.launchGame(app, null, new SceneAdPath());
        assertNull(shadowOf(app).getNextStartedActivity());

        SceneAdSdk.getParams().setKeys("BQGAME", "bq-app", "http://127.0.0.1:9");
        AdSourceManager.getInstance(SceneAdSdk.getParams());
        SceneAdPath path = new SceneAdPath();
        path.setActivityEntrance("home");
        AdLauncher.start(app, null, path);
        Intent opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException statThreadDied) {
                // the stats cache's thread dies on its hidden insert SQL (StatDaoImpl); the launch event can't be saved
            }
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(BqGameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("home", ((SceneAdPath) opened.getSerializableExtra("")).getActivityEntrance());
    }
}
