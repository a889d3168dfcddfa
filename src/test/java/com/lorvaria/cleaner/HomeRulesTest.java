package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoostAppFetcher;
import unnamed.CleanTimeStore;
import unnamed.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void backAdShowsOncePerIntervalAndLeavesWhenNoAdComes() throws Exception {
        MmkvStore.putString("type10_config", "{\"priorityAd\":true,\"adDuration\":600}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View adArea = home.findViewById(R.id.home_back_ad);
        home.onBackPressed(); // interval passed: the back ad is asked for in its area
        assertEquals(View.VISIBLE, adArea.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        HomeTest.waitFor(() -> ShadowDialog.getLatestDialog() != null); // no ad: the page may go (quit dialog)
        assertEquals(View.INVISIBLE, adArea.getVisibility());

        ShadowDialog.getLatestDialog().dismiss();
        home.onBackPressed(); // within the interval: no ad, straight on
        assertEquals(View.INVISIBLE, adArea.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MmkvStore.putString("type10_config", ""); // no config yet when this home opens, one by its back press
        HomeActivity late = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MmkvStore.putString("type10_config", "{\"priorityAd\":true,\"adDuration\":0}");
        late.onBackPressed();
        assertEquals(View.VISIBLE, late.findViewById(R.id.home_back_ad).getVisibility());
    }

    @Test
    public void homeHeaderIsCleanWithin10MinutesOfAJunkCleanAndRescansOnTap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View home = controller.get().findViewById(R.id.home_container);
        View done = home.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.tv_cleawn_complete);
        HomeTest.waitFor(() -> home.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.lottie_view_clean).getVisibility() == View.VISIBLE);

        CleanTimeStore.getInstance().setLastJunkCleanTime(System.currentTimeMillis());
        controller.pause().resume(); // back on home: the data is refreshed
        HomeTest.waitFor(() -> done.getVisibility() == View.VISIBLE); // state 3: cleaned

        home.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.tv_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity()); // a clean home rescans instead of opening junk clean
        HomeTest.waitFor(() -> done.getVisibility() == View.VISIBLE); // and, cleaned 10 minutes ago or less, stays clean
    }

    @Test
    public void boostFetcherSkipsSystemAppsAndReportsEachFullBatch() {
        for (String name : new String[]{"com.example.a", "com.example.b", "com.example.c", "com.android.sys"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            info.applicationInfo.flags = name.startsWith("com.android") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
            resolve.activityInfo = new android.content.pm.ActivityInfo();
            resolve.activityInfo.packageName = name;
            resolve.activityInfo.name = name + ".Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name), resolve);
        }
        BoostTest.denyUsageAccess();
        List<Integer> batches = new ArrayList<>();
        ArrayList<BoostAppInfo> apps = new BoostAppFetcher(RuntimeEnvironment.getApplication())
                .collectBoostApps(1, collected -> batches.add(collected.size()));
        assertTrue(apps.size() >= 2 && apps.size() <= 3); // 2–5 picks for fewer than 30 apps, user apps only
        for (BoostAppInfo app : apps) {
            assertTrue(app.getPackageName().startsWith("com.example") && app.getSize() >= 10L * 1024 * 1024);
        }
        assertEquals(apps.size(), batches.size());
    }
}
