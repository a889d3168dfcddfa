package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elravo.devicestool.activity.DeviceGuideActivity;
import com.elravo.devicestool.activity.DeviceRetainDialogActivity;
import com.elravo.devicestool.receiver.DeviceReceiver;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import unnamed.AppFlagStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceAdminTest {

    @Test
    public void adminReceiverGuideAndRetainDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName admin = new ComponentName(app, DeviceReceiver.class);
        // the receiver is declared for the system's enable broadcast and handles enable and disable
        Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin);
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(enabled, 0).size());
        ShadowLog.clear();
        new DeviceReceiver().onReceive(app, enabled);
        new DeviceReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        assertEquals(2, ShadowLog.getLogsForTag("EventReporter").size());

        // the guide shows its finger hint and closes on any touch
        DeviceGuideActivity guide = Robolectric.buildActivity(DeviceGuideActivity.class).setup().get();
        assertNotNull(guide.findViewById(com.elravo.devicestool.R.id.wallpaper_layout_gesture));
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(guide.isFinishing());

        // the retain dialog opens from any activity, but its content colours are hidden strings here:
        // Color.parseColor("") throws before its buttons are wired
        DeviceRetainDialogActivity.gotoUninstallDialogActivity(guide);
        Intent retain = shadowOf(guide).getNextStartedActivity();
        assertEquals(DeviceRetainDialogActivity.class.getName(), retain.getComponent().getClassName());
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(DeviceRetainDialogActivity.class, retain).setup());
    }

    @Test
    public void theSplashAsksForAdminWithTheGuideOverTheSystemScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo system = new ResolveInfo();
        system.activityInfo = new ActivityInfo();
        system.activityInfo.packageName = "com.android.settings";
        system.activityInfo.name = "DeviceAdminAdd";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN), system);
        AppFlagStore.setAdminGuideShown(true);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(CleanerADStartActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // no ad comes: the splash ends its ad and asks for device admin, with the guide over the system's screen
        assertEquals(DeviceGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(app).getNextStartedActivity().getAction());
        assertNull("the splash stays until the system answers", shadowOf(app).getNextStartedActivity());
    }
}
