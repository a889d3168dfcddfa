package com.lorvaria.cleaner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A class of its own: the boost's singletons keep the first Application they see. */
@RunWith(RobolectricTestRunner.class)
public class ColdStartBoostTest {

    @Test
    public void coldStartWithUserAppsClosesTheAnimationOfTheBoostThatEndedBeforeItOpened() throws Exception {
        BoostTest.installUserApp("com.example.game");
        android.app.Application app = RuntimeEnvironment.getApplication();
        BoostTest.denyUsageAccess();
        Robolectric.buildActivity(CleanerADStartActivity.class, StartTest.launcherIntent()).setup(); // holds the main thread
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("BoostEngine").stream().noneMatch(l -> l.msg.startsWith("boosted")); i++) {
            Thread.sleep(50);
        }
        StartTest.idle(); // the boost's start, then its end, reach the main thread
        Intent animation = shadowOf(app).getNextStartedActivity();
        while (animation != null && !animation.getComponent().getClassName().equals(AnimateActivity.class.getName())) {
            animation = shadowOf(app).getNextStartedActivity(); // the splash's home may come first
        }
        assertNotNull("the boost opened its animation", animation);
        assertTrue(Robolectric.buildActivity(AnimateActivity.class, animation).setup().get().isFinishing());
    }
}
