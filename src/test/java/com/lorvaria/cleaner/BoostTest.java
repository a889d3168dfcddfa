package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.view.HomeListPowerSavingView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.lorvaria.cleaner.widget.BoostingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.CleanTimeStore;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    /** Lets time pass on the main looper (animations run) until the condition holds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    static void installUserApp(String packageName) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(pm).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        shadowOf(pm).addResolveInfoForIntent(launch, resolve);
    }

    /** No usage access, as on a fresh device. */
    static void denyUsageAccess() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_IGNORED);
    }

    @Test
    public void boostListsAppsRunsScanBoostingFinishAndRecordsItsTime() throws Exception {
        installUserApp("com.example.game");
        installUserApp("com.example.video");
        denyUsageAccess();
        long before = System.currentTimeMillis();
        NewQuickenActivity boost = Robolectric.buildActivity(NewQuickenActivity.class).setup().get();
        QuickenModel model = new ViewModelProvider(boost).get(QuickenModel.class);
        for (int i = 0; i < 500 && model.getAppList().getValue() == null; i++) { // the list, before the scan's clock moves
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, model.getAppList().getValue().size());

        runUntil(() -> boost.findViewById(R.id.finish_view).getVisibility() == View.VISIBLE); // scan, then boosting ran
        assertEquals(View.GONE, boost.findViewById(R.id.boost_scan_view).getVisibility());
        assertEquals(2, ((BoostingView) boost.findViewById(R.id.boosting_view)).getAppDatas().size());
        assertTrue(CleanTimeStore.getInstance().getLastBoostTime() >= before);
        runUntil(boost::isFinishing);
    }

    @Test
    public void powerSavingRecordsItsTimeThatItsHomeRowReads() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        HomeListPowerSavingView row = new HomeListPowerSavingView(context);
        row.bind(new HomeListItemBean(R.drawable.ic_power_saving, "power"));
        TextView desc = row.findViewById(R.id.tv_item_desc);
        assertEquals(View.INVISIBLE, desc.getVisibility()); // never saved: the row offers its figure

        NewPowerSavingActivity saving = Robolectric.buildActivity(NewPowerSavingActivity.class).setup().get();
        runUntil(saving::isFinishing);
        row.refresh();
        assertEquals(View.VISIBLE, desc.getVisibility()); // saved within 10 minutes: the row says so
    }
}
