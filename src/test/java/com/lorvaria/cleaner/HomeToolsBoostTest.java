package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimateManager;
import unnamed.BoostEngine;

@RunWith(RobolectricTestRunner.class)
public class HomeToolsBoostTest {

    @Test
    public void tabConfigNamesTheModularPageAsTheFirstTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("home_tabs", 0).edit() // the tab config as the server last sent it
                .putString("home_tabs", "[{\"path\":\"/variant/ModularFragment\"},{}]").apply();
        shadowOf(app).grantPermissions(""); // the storage permissions (hidden names)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CleanModuleFragment modular = (CleanModuleFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        View cleaningApp = modular.requireView().findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.tv_cleaning_app);
        HomeTest.waitFor(() -> cleaningApp.getVisibility() == View.VISIBLE); // its scan header runs
    }

    @Test
    public void boostRunsTheAnimationScreenWithAStepForEachAppUntilItsEnd() throws Exception {
        BoostTest.installUserApp("com.example.game");
        BoostTest.installUserApp("com.example.video");
        Application app = RuntimeEnvironment.getApplication();
        BoostTest.denyUsageAccess();
        BoostEngine.getInstance(app).start();
        BoostTest.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AnimateActivity.class.getName(), started.getComponent().getClassName());

        List<Long> steps = new ArrayList<>();
        AnimateManager.getInstance(app).registerHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0xc3b4) { // a progress step: the memory freed so far
                    steps.add((Long) msg.obj);
                }
            }
        });
        AnimateActivity screen = Robolectric.buildActivity(AnimateActivity.class, started).setup().get();
        BoostTest.runUntil(screen::isFinishing); // the end closes the screen
        assertEquals(2, steps.size());
        assertEquals(started.getLongExtra("", -1), (long) steps.get(1)); // the start's total memory (hidden keys: the last extra)
    }
}
