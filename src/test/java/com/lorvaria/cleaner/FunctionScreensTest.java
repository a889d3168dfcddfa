package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.view.HomeListAppManagerView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.permission.activity.GuideOpenActivity;
import com.lorvaria.cleaner.module.home.permission.activity.PermissionListActivity;
import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import unnamed.CleanTimeStore;

@RunWith(RobolectricTestRunner.class)
public class FunctionScreensTest {

    /** Installs a user app with a launcher entry whose package file has the given size. */
    private static void installUserApp(String packageName, String label, long size) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        File apk = File.createTempFile(packageName, ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(pm).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), resolve);
    }

    @Test
    public void appManagerListsTheUserAppsWithSizesAndAsksTheSystemToUninstallOne() throws Exception {
        installUserApp("com.example.game", "Game", 3 * 1024 * 1024);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        HomeListAppManagerView row = new HomeListAppManagerView(context);
        row.bind(new HomeListItemBean(R.drawable.ic_system_file, "apps"));
        TextView desc = row.findViewById(R.id.tv_item_desc);
        assertEquals(View.INVISIBLE, desc.getVisibility()); // never opened: the row offers its count

        ActivityController<AppManageActivity> controller = Robolectric.buildActivity(AppManageActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.lv_apps);
        assertEquals(1, list.getCount());
        assertEquals("Game  3.0MB", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        Intent uninstall = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.game");
        controller.pause().resume(); // back from the system's uninstall page
        assertEquals(0, list.getCount());
        row.refresh();
        assertEquals(View.VISIBLE, desc.getVisibility()); // opened within 10 minutes: the row says so
    }

    @Test
    public void antivirusScansTheAppsThenOpensTheResultPageAndRecordsItsTime() throws Exception {
        long before = System.currentTimeMillis();
        NewAntivirusActivity antivirus = Robolectric.buildActivity(NewAntivirusActivity.class).setup().get();
        BoostTest.runUntil(antivirus::isFinishing);
        assertEquals(View.GONE, antivirus.findViewById(R.id.boosting_view).getVisibility()); // no app was stopped
        assertTrue(CleanTimeStore.getInstance().getLastVirusTime() >= before);
        Intent next = shadowOf(antivirus).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), next.getComponent().getClassName());
        NewResultPageActivity result = Robolectric.buildActivity(NewResultPageActivity.class, next).setup().get();
        assertEquals(7, result.resultType);
    }

    @Test
    public void permissionListShowsTheManifestsRuntimePermissionsAndAsksForOneOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        // the system's permission definitions, which Robolectric's package manager lacks
        for (String name : new String[]{Manifest.permission.INTERNET, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.protectionLevel = name.equals(Manifest.permission.INTERNET) ? PermissionInfo.PROTECTION_NORMAL : PermissionInfo.PROTECTION_DANGEROUS;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionListActivity screen = Robolectric.buildActivity(PermissionListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_permissions);
        List<Object> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), shown);
        assertTrue(list.isItemChecked(1));
        assertFalse(list.isItemChecked(3));

        list.performItemClick(null, 3, 3);
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE),
                List.of(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void guideOpensTheAppsSettingsPageAndFinishes() {
        GuideOpenActivity guide = Robolectric.buildActivity(GuideOpenActivity.class).setup().get();
        assertTrue(guide.isFinishing());
        // the settings action and the "package:" prefix are hidden strings: the intent carries the bare package name
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(guide.getPackageName(), settings.getDataString());
    }
}
