package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.tool.network.response.IResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** What SceneAdSdk.start, run by BaseApplication.onCreate in every test's Application, sets going. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    private static void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(CleanerADStartActivity.class, launcher).setup();
    }

    @Test
    public void sensorsIsStarted() {
        // until it is started, the SDK hands out an empty stand-in of itself
        assertSame(SensorsDataAPI.class, SensorsDataAPI.sharedInstance(app).getClass());
    }

    @Test
    public void aCrashIsCaughtByTheCrashReporterWhichShowsItsNotification() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        AccountTest.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // the report address is hidden (""): the report is not sent
        assertTrue(logged("ReportConfig", "crash report not sent"));

        // the preferences hold their listeners weakly: after a collection the reporter still hears its switch
        ApplicationInfo info = AppContextHolder.getContext().getApplicationInfo();
        int flags = info.flags;
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE; // so that it logs its start
        System.gc();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", true).commit();
        info.flags = flags;
        assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(l -> app.getPackageName().equals(l.msg)));
    }

    @Test
    public void launchingStartsASessionAndTheUsageTimeIsUploadedAfterAMinute() throws Exception {
        Robolectric.setupContentProvider(androidx.work.impl.WorkManagerInitializer.class);
        int events = ShadowLog.getLogsForTag("EventReporter").size();
        launch();
        assertEquals("ActiveSessionTracker reports the new session", events + 1, ShadowLog.getLogsForTag("EventReporter").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AccountTest.waitFor(() -> logged("StatisticsManager", "activity_usage_time"));
        assertTrue("ActivityUsageTimer's upload through WorkManager", logged("StatisticsManager", "activity_usage_time"));
    }

    @Test
    public void theOaidAnswerStartsTheAttributionStagesSoActivationGoesOutOnceTheAccountIsReady() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the stage that the OAID's answer (none on this device) dispatched
        AttributionManager manager = AttributionManager.getInstance();
        manager.onExternalReady(true); // as WxLoginManager's login result tells it
        manager.dispatchStageAsync(1); // the permission stage
        // the activation server's address is hidden (""): the request is sent, fails and is retried once
        AccountTest.waitFor(() -> manager.getActivateRetryCount() == 1);
        assertEquals(1, manager.getActivateRetryCount());
    }

    @Test
    public void thePluginsOfTheParamsAdIdAreAskedForAndLoadingStopsAtTheHiddenListAddress() throws Exception {
        AtomicReference<String> fail = new AtomicReference<>();
        PluginManager.getInstance(app).fetchPluginList(0, new ResultCallback<List<PluginListBean>>() {
            public void onSuccess(List<PluginListBean> data) { fail.set("success"); }
            public void onFail(String msg) { fail.set(msg); }
        });
        AccountTest.waitFor(() -> fail.get() != null);
        // the start's loadPlugins logged the same failure and loaded nothing
        assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.type == Log.ERROR && l.msg.equals(fail.get())));
        assertFalse(PluginManager.getInstance(app).isLoaded());
    }

    @Test
    public void theInsideGuideIsFetchedAndChecksNoGuideWhileItsConfigAddressIsHidden() throws Exception {
        Field made = InsideGuideManager.class.getDeclaredField("instance");
        made.setAccessible(true);
        InsideGuideManager manager = (InsideGuideManager) made.get(null);
        assertNotNull("the start fetched InsideGuideService, which made its manager", manager);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getGuideConfigValue());
        assertFalse("nothing downloaded", new File(app.getFilesDir(), "insideguide").exists());
    }

    @Test
    public void loginByAuthLogsInThroughWxLoginManager() throws Exception {
        LoginRequest request = new LoginRequest();
        request.openId = "open-1";
        AtomicReference<String> failure = new AtomicReference<>();
        AccountServiceRouter.getInstance().getAccountService().loginByAuth(request, new AccountCallback() {
            public void onFailure(String message) { failure.set(String.valueOf(message)); }
        });
        AccountTest.waitFor(() -> failure.get() != null);
        // the login server's address is hidden (""): WxLoginManager logs the failure and hands it to the caller
        assertTrue(ShadowLog.getLogsForTag("SceneAdSdk").stream().anyMatch(l -> l.type == Log.ERROR && l.msg.endsWith(failure.get())));
    }

    @Test
    public void aGetSentThroughTheRequestBuilderCarriesItsParametersInTheUrl() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            NetworkRequestManager.getInstance().init(app);
            AtomicReference<Object> reply = new AtomicReference<>();
            new HttpRequestBuilder().get("http://127.0.0.1:" + server.getAddress().getPort() + "/?k=v").addParam("a", 1)
                    .execute(new IResponse<String>() {
                        public void onSuccess(String data) { reply.set(data); }
                        public void onFailure(String code, String msg) { reply.set(code); }
                    });
            assertEquals("ok", NetStatsTest.await(reply));
            assertEquals("GET k=v&a=1", query.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theSplashsBehavioursAreSentAsStatisticsEvents() {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowLog.getLogsForTag("StatisticsManager").stream().anyMatch(l -> l.msg.startsWith("behavior ") && l.msg.contains("\"behavior_id\":10328")));
        assertTrue(ShadowLog.getLogsForTag("StatisticsManager").stream().anyMatch(l -> l.msg.startsWith("behavior ") && l.msg.contains("\"behavior_id\":10329")));
    }
}
