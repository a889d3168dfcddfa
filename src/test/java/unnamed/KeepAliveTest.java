package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;

import com.android.volley.LoaderJobService;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.mints.flowbox.hot.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An earlier test's application may have started the process-wide screen monitor: start afresh for this one. */
    private static void freshScreenMonitor() throws Exception {
        Field monitor = PollingScreenStateMonitor.class.getDeclaredField("instance");
        monitor.setAccessible(true);
        monitor.set(null, null);
    }

    @Test
    public void theProgramStartsItsKeepAliveParts() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        freshScreenMonitor();
        KeepAliveHelper.instance.start();
        idle();

        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertEquals(LoaderJobService.class.getName(), jobs.getPendingJob(1).getService().getClassName());
        Intent started = shadowOf(app).getNextStartedService();
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1).get();
        Notification note = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(CleanerADStartActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());

        AliveAudioKeeper keeper = (AliveAudioKeeper) KeepAliveHelper.instance.getPlayer();
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle();
        assertTrue("the volume change reached the audio keeper", keeper.volumeScale > 0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue("screen off plays the clip", keeper.player.isPlaying());

        CountDownLatch off = new CountDownLatch(1);
        ScreenMonitorManager screens = ScreenMonitorManager.getInstance();
        screens.stopMonitor();
        screens.monitor.join();
        screens.addListener(new ScreenMonitorManager.ScreenListener() {
            public void onScreenOff() { off.countDown(); }
            public void onScreenOn() { }
            public void onUserPresent() { }
        });
        screens.startMonitor();
        Thread.sleep(300); // the monitor reads the first state
        shadowOf(app.getSystemService(PowerManager.class)).turnScreenOn(false);
        assertTrue("the polling monitor saw the screen go off", off.await(2, TimeUnit.SECONDS));
        screens.stopMonitor();

        ChannelInitializer.channel.onWakeup();
        assertTrue(ChannelInitializer.channel.isWakeup());
    }

    @Test
    public void keepAliveRules() throws Exception {
        assertEquals("the notification id defaults to 13691", 13691, com.elravo.keeplivedemo.NotificationConfig.builder().build().getNotifyId());
        KeepAliveConfig config = KeepAliveConfig.ConfigBuilder.create().setServiceClass(NotificationService.class)
                .setActivityClass(CleanerADStartActivity.class).setContentText("text").setIconName("icon").setSound("ding").build();
        assertEquals(NotificationService.class, config.getServiceClass());
        assertEquals(CleanerADStartActivity.class, config.getActivityClass());
        assertEquals("text", config.getContentText());
        assertEquals("ding", config.getSound());

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        AliveAudioKeeper keeper = new AliveAudioKeeper(app);
        keeper.keepAlive();
        long played = keeper.lastPlayTime;
        keeper.keepAlive();
        assertEquals("within 30 s the clip is not started again", played, keeper.lastPlayTime);
        shadowOf(keeper.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device
        keeper.lastPlayTime -= 30_000; // 30 s on, the clip still playing
        keeper.keepAlive();
        assertTrue("the clip starts again", keeper.player.isPlaying());

        java.util.List<String> seen = new java.util.ArrayList<>();
        PollingScreenStateMonitor.ScreenStateListener listener = new PollingScreenStateMonitor.ScreenStateListener() {
            public void onScreenOn() { seen.add("on"); }
            public void onScreenOff() { seen.add("off"); }
            public void onUserPresent() { seen.add("unlock"); }
        };
        freshScreenMonitor();
        PollingScreenStateMonitor monitor = PollingScreenStateMonitor.getInstance();
        monitor.addListener(listener, null);
        for (String action : new String[]{Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT}) {
            app.sendBroadcast(new Intent(action));
            idle();
        }
        monitor.removeListener(listener, null);
        assertEquals("a repeated screen-off is reported once", java.util.List.of("off", "on", "unlock"), seen);
    }
}
