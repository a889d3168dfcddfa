package c.x.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import c.x.s.ig.InsideGuideInstallActivity;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.services.IModuleInsideGuideService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDownloadListener;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.sun.net.httpserver.HttpServer;
import com.x.s.ig.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdConfig;
import unnamed.InsideGuideManager;
import unnamed.ScreenTaskStrategy;

@RunWith(RobolectricTestRunner.class)
public class InsideGuideTest {
    private static final String PROMPT = InsideGuideInstallActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    /** As in a fresh process: earlier tests' applications and the stats thread (it dies on its hidden SQL) are held. */
    @Before
    public void freshSingletons() throws Exception {
        Utils.init(app);
        for (Class<?> type : new Class<?>[]{InsideGuideManager.class, StatisticsManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field services = ModuleService.class.getDeclaredField("SERVICES"); // the start fetched the service on an older manager
        services.setAccessible(true);
        ((java.util.Map<?, ?>) services.get(null)).clear();
    }

    @Test
    public void promptOpensTheInstallerAndShowsCloseAfterThreeSeconds() throws Exception {
        File apk = apk("a.apk");
        // the APK path and the guide id go under one hidden extra key: the intent keeps the last, so both are the path
        InsideGuideInstallActivity.guideInstallApp(app, apk.getPath(), apk.getPath());
        Intent prompt = shadowOf(app).getNextStartedActivity();
        InsideGuideInstallActivity activity = Robolectric.buildActivity(InsideGuideInstallActivity.class, prompt).setup().get();
        View close = activity.findViewById(R.id.close_iv);
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());

        activity.findViewById(R.id.image_iv).performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().getPath().endsWith("a.apk"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceDownloadsAndPromptsTheGuidedAppUntilInstalled() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/g.apk", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        AdConfig config = config("http://127.0.0.1:" + server.getAddress().getPort() + "/g.apk");
        // the config's keys are hidden strings: its parsed form goes where the manager's config callback gets it
        InsideGuideManager.getInstance(app).onResponse(config);
        IModuleInsideGuideService service = ModuleService.getService(IModuleInsideGuideService.class);
        assertTrue(service instanceof InsideGuideService);
        InsideGuideDetail guide = service.check();
        assertSame(config.items.get(0), guide);

        AtomicReference<InsideGuideDetail> downloaded = new AtomicReference<>();
        service.setDownloadListener(new InsideGuideDownloadListener() {
            @Override public void onSuccess(InsideGuideDetail detail) { downloaded.set(detail); }
            @Override public void onFail(InsideGuideDetail detail, String message) { }
        });
        service.download();
        for (int i = 0; i < 200 && downloaded.get() == null; i++) {
            Thread.sleep(25);
        }
        server.stop(0);
        assertSame(guide, downloaded.get());
        service.install("1");
        assertEquals(PROMPT, started());

        shadowOf(app.getPackageManager()).installPackage(new PackageInfo() {{ packageName = "com.example.guided"; }});
        assertNull(service.check());
    }

    @Test
    public void screenStepPromptsOnlyWithSwitchOnAndGuidesLeftToday() throws Exception {
        AdConfig config = config(null);
        InsideGuideManager.getInstance(app).onResponse(config);
        apk("com.example.guided.apk");
        BroadcastReceiver screen = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ScreenTaskStrategy.ActionReceiver) {
                screen = wrapper.broadcastReceiver;
            }
        }
        config.enabled = false;
        screen.onReceive(app, new Intent("")); // its action is a hidden string
        assertNull(started());
        config.enabled = true;
        screen.onReceive(app, new Intent(""));
        assertEquals(PROMPT, started());
        config.recordGuideClick("g1"); // today's one guide is used
        screen.onReceive(app, new Intent(""));
        assertNull(started());
    }

    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private File apk(String name) throws Exception {
        File apk = new File(app.getFilesDir(), "insideguide/" + name); // where the guide's download puts it
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        return apk;
    }

    private static AdConfig config(String link) {
        AdConfig config = new AdConfig();
        config.enabled = true;
        config.maxCount = 1;
        InsideGuideDetail detail = new InsideGuideDetail();
        detail.setId("g1");
        detail.setPackageName("com.example.guided");
        detail.setLink(link);
        config.items.add(detail);
        return config;
    }
}
