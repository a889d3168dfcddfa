package com.lorvaria.cleaner.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

import com.galbelix.notification.BoosterNotificationListenerService;
import com.galbelix.notification.R;
import com.galbelix.notification.activity.NotificationCheckActivity;
import com.galbelix.notification.activity.SendNotificationActivity;
import com.galbelix.notification.receiver.BatteryReceiver;
import com.galbelix.notification.receiver.ChargeReceiver;
import com.galbelix.notification.receiver.InstallReceiver;
import com.galbelix.notification.receiver.LockscreenReceiver;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.galbelix.notification.receiver.TimeTickReceiver;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppInfo;
import unnamed.AppInfoDatabase;
import unnamed.MmkvStore;
import unnamed.NotificationListenerHelper;

/**
 * Scene notifications, the notification card and listener. The hidden strings are all "": every app broadcast has
 * the action "" (one broadcast reaches all the app's runtime receivers), an intent carries only the last value put
 * under the key "", and every module name is "".
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Before
    public void freshState() {
        MmkvStore.clearAll();
        Utils.init(app); // utilcode keeps the first Application it was given
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private List<String> startedActivities() {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    private boolean cardOpened() {
        return startedActivities().contains(NotificationCheckActivity.class.getName());
    }

    private void post(int id) {
        NotificationManagerCompat.from(app).notify(id, new NotificationCompat.Builder(app, "")
                .setSmallIcon(com.lorvaria.cleaner.R.drawable.ic_widget_battery).build());
    }

    /** What the server's app config would carry: the minutes between any two notifications, five a day per module. */
    private static void serverSentNotificationConfig(int intervalMinutes) {
        MmkvStore.putString("ad_config", "{\"notification\":{\"interval\":" + intervalMinutes
                + ",\"modules\":{\"\":{\"interval\":0,\"limit\":5}}}}");
    }

    @Test
    public void sceneReceiversAreRegisteredAtStartAndPostThroughTheProvider() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<CleanerADStartActivity> start = Robolectric.buildActivity(CleanerADStartActivity.class, launcher).setup();
        idle(10);
        List<Class<?>> registered = new ArrayList<>();
        shadowOf(app).getRegisteredReceivers().forEach(w -> registered.add(w.broadcastReceiver.getClass()));
        assertTrue(registered.containsAll(List.of(BatteryReceiver.class, ChargeReceiver.class, InstallReceiver.class,
                LockscreenReceiver.class, TimeTickReceiver.class, NotificationCleanReceiver.class)));
        start.pause().stop(); // the user leaves: scene notifications are for an app in the background
        startedActivities();
        // Battery and TimeTick stop at a hidden service name or ARouter path, Install and Lockscreen at a hidden path
        BatteryReceiver.unregister(app);
        InstallReceiver.unregister(app);
        LockscreenReceiver.unregister(app);
        TimeTickReceiver.unregister(app);
        // the ongoing notification's receiver aborts every broadcast; Android only logs that for a non-ordered one,
        // Robolectric stops delivering it
        shadowOf(app).getRegisteredReceivers().stream().map(w -> w.broadcastReceiver)
                .filter(r -> r instanceof NotificationActionReceiver).toList().forEach(app::unregisterReceiver);

        app.sendBroadcast(new Intent(""));
        idle(1);
        assertFalse("no notification config came from the server", cardOpened());
        serverSentNotificationConfig(60);
        app.sendBroadcast(new Intent(""));
        idle(1);
        assertFalse("an hour has not passed since the last time kept (the launch's: same hidden key)", cardOpened());
        serverSentNotificationConfig(0);
        app.sendBroadcast(new Intent(""));
        idle(1);
        assertTrue("charging opens the battery card", cardOpened());

        post(6601);
        app.sendBroadcast(new Intent("").putExtra("", 6601));
        idle(1);
        assertNull("the clean receiver cancels the notification it is given", shadowOf(manager).getNotification(6601));
    }

    private ActivityController<NotificationCheckActivity> card(int style) {
        // as the program's extras all have the key "", the card reads the style as its notification id too
        return Robolectric.buildActivity(NotificationCheckActivity.class, new Intent().putExtra("", style)).setup();
    }

    @Test
    public void checkCardShowsEachStyleClosesAndTheSendPagePosts() {
        for (int style : new int[]{100, 200, 201, 400, 10, 20, 40}) {
            ActivityController<NotificationCheckActivity> card = card(style);
            assertNotNull(card.get().findViewById(R.id.tv_title));
            assertEquals("only scene cards have an exit button", style >= 100, card.get().findViewById(R.id.tv_exit) != null);
            assertEquals(Gravity.TOP, card.get().getWindow().getAttributes().gravity);
            card.pause().stop().destroy();
        }
        post(100);
        ActivityController<NotificationCheckActivity> card = card(100);
        card.get().findViewById(R.id.tv_exit).performClick();
        assertTrue(card.get().isFinishing());
        assertNull("the exit button cancels the card's notification", shadowOf(manager).getNotification(100));
        card.pause().stop().destroy();
        card = card(200);
        idle(14);
        assertFalse(card.get().isFinishing());
        idle(1);
        assertTrue("it closes itself after 15 s", card.get().isFinishing());
        card.pause().stop().destroy();

        serverSentNotificationConfig(0);
        ActivityController<SendNotificationActivity> send = Robolectric.buildActivity(SendNotificationActivity.class).setup();
        send.get().findViewById(R.id.scene_hot_cpu).performClick();
        assertNull("nothing is sent while the app is in the foreground", shadowOf(manager).getNotification(6605));
        send.pause().stop();
        send.get().findViewById(R.id.scene_hot_cpu).performClick();
        assertNotNull(shadowOf(manager).getNotification(6605));
        assertEquals(List.of(NotificationCheckActivity.class.getName()), startedActivities());
        send.get().findViewById(R.id.auto_cpu).performClick();
        assertNotNull(shadowOf(manager).getNotification(6603));
    }

    @Test
    public void listenerServiceGetsPostedNotificationsAccessIsCheckedAndAppsAreListed() throws Exception {
        ComponentName listener = new ComponentName(app, BoosterNotificationListenerService.class);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, app.getPackageManager().getServiceInfo(listener, 0).permission);
        Robolectric.buildService(BoosterNotificationListenerService.class).create().get().onNotificationPosted(new StatusBarNotification(
                "com.example.chat", "com.example.chat", 7, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("com.example.chat")));

        assertFalse(NotificationListenerHelper.INSTANCE.isNotificationListenerEnabled(app));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        assertTrue(NotificationListenerHelper.INSTANCE.isNotificationListenerEnabled(app));

        AppInfoDatabase database = new AppInfoDatabase(app);
        ArrayList<AppInfo> installed = database.getInstalledApps();
        assertEquals(app.getPackageName(), installed.get(0).getPackageName());
        assertEquals("1.0", installed.get(0).getVersionName());
        // its SQL statements are hidden strings: nothing can be stored
        assertThrows(IllegalArgumentException.class, () -> database.insertAll(installed));
    }
}

