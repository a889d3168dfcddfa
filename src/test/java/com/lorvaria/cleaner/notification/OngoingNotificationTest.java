package com.lorvaria.cleaner.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galbelix.notification.receiver.BatteryReceiver;
import com.galbelix.notification.receiver.InstallReceiver;
import com.galbelix.notification.receiver.TimeTickReceiver;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.lorvaria.cleaner.view.notification.NotificationTaskAffinityTransitionActivity;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The ongoing notification, from the program's start. Its hidden action and extra keys are all "": every button sends
 * the same action, which every runtime receiver of the app takes, and carries only its slot position.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /** The app's notifications, less the crash reporter's (the statistics worker dies at the start on its hidden SQL). */
    private List<Notification> posted() {
        return shadowOf(manager).getAllNotifications().stream().filter(n -> !"crash".equals(n.getChannelId())).collect(Collectors.toList());
    }

    private View postedContent() {
        assertEquals(1, posted().size());
        return posted().get(0).contentView.apply(app, null);
    }

    @Test
    public void postedAtStartRefreshedAndItsButtonsWork() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(CleanerADStartActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Notification ongoing = posted().get(0);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("the app's icon", R.drawable.ic_notification_clean, ongoing.getSmallIcon().getResId());
        assertTrue(postedContent().findViewById(R.id.cpu_cooler).isEnabled());
        NewNotificationManager.getInstance().updateActionState(32, true);
        assertFalse("a running action's button is disabled", postedContent().findViewById(R.id.cpu_cooler).isEnabled());
        NotificationViewNew view = NewNotificationManager.getInstance().getNotificationView();
        NewNotificationManager.getInstance().refreshNotification(true);
        assertNotSame(view, NewNotificationManager.getInstance().getNotificationView());

        // these scene receivers fail on a broadcast that is not theirs (hidden service name, missing package data)
        BatteryReceiver.unregister(app);
        InstallReceiver.unregister(app);
        TimeTickReceiver.unregister(app);
        View content = postedContent();
        content.findViewById(R.id.notify_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanerADStartActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        content.findViewById(R.id.flashlight).performClick();
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTaskAffinityTransitionActivity.class.getName(), trampoline.getComponent().getClassName());
        view = NewNotificationManager.getInstance().getNotificationView();
        assertFalse(view.isSwitchOn());
        assertTrue(Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class, trampoline).setup().get().isFinishing());
        assertTrue(view.isSwitchOn());
    }
}
