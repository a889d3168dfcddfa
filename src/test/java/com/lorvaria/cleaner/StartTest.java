package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvaria.cleaner.base.BaseApplication;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;
import com.lorvaria.cleaner.module.launchad.LaunchAdActivity;
import com.lorvaria.cleaner.module.launchad.StartupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import unnamed.BackgroundStateManager;
import unnamed.IntentLauncher;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
    }

    @Test
    public void coldStartShowsTheSplashThenHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        ActivityController<CleanerADStartActivity> start =
                Robolectric.buildActivity(CleanerADStartActivity.class, launcherIntent()).setup();
        StartupView splash = start.get().findViewById(com.lorvaria.home.R.id.start_up_view);
        idle();
        assertNotNull("the splash asked for its ad", splash.adPosition);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());
    }

    /** Launches the program from the launcher and opens the home screen that the splash starts. */
    private static ActivityController<HomeActivity> launchToHome() {
        ActivityController<CleanerADStartActivity> start =
                Robolectric.buildActivity(CleanerADStartActivity.class, launcherIntent()).setup();
        idle();
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(start.get()).getNextStartedActivity()).setup();
    }

    @Test
    public void secondLaunchAfterTheHomeScanOpensTheHomeAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the storage permissions (hidden names)
        ActivityController<HomeActivity> first = launchToHome();
        HomeFragmentEx fragment = (HomeFragmentEx) first.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        View finger = fragment.requireView().findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.lottie_view_clean);
        HomeTest.waitFor(() -> finger.getVisibility() == View.VISIBLE); // the scan ended: the finger guide was shown
        first.pause().stop().destroy();
        assertFalse(launchToHome().get().isFinishing()); // its stored time shares the guide's (hidden) key
    }

    @Test
    public void hotStartShowsTheSplashAgainAndReturns() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop(); // the app's last activity stops: the Application's monitor marks it in the background
        BackgroundStateManager.getInstance().setActive(true);
        BackgroundStateManager.getInstance().onForeground(home.get());
        Intent hot = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), hot.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LaunchAdActivity.class, hot).setup().get();
        idle();
        assertTrue("no ad comes, so the splash closes", splash.isFinishing());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void launchWithAJumpPassesItOnToHome() {
        Intent jump = launcherIntent().putExtra(CleanerADStartActivity.JUMP_TO, 8);
        ActivityController<CleanerADStartActivity> start = Robolectric.buildActivity(CleanerADStartActivity.class, jump).setup();
        idle();
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra(CleanerADStartActivity.JUMP_TO, -1));
        IntentLauncher.isRunning = true;
        start.newIntent(jump);
        assertFalse(IntentLauncher.isRunning);
    }
}
