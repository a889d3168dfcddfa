package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.soltanor.cleaning.clean.cleaner.oa.sentimentmarsh.EditdirectoryActivity;
import com.soltanor.cleaning.clean.cleaner.oa.thermalmeadow.FeminineoutbreakActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        await(() -> ref.get() != null);
        return ref.get();
    }

    private String download(String url, String md5) throws InterruptedException {
        PluginListBean bean = new PluginListBean();
        bean.setId("p");
        bean.setUrl(url);
        bean.setMd5(md5);
        AtomicReference<String> result = new AtomicReference<>();
        PluginFileManager.downloadPlugin(ctx, bean, new PluginFileManager.DownloadCallback() {
            @Override
            public void onFailure(String message) {
                result.set("fail " + message);
            }

            @Override
            public void onSuccess(String pluginId, String path, boolean downloaded) {
                result.set(path);
            }
        });
        return await(result);
    }

    @Test
    public void pluginIsDownloadedAndAFileFailingTheMd5CheckIsDeletedAndRetriedThreeTimes() throws Exception {
        byte[] body = "plugin bytes".getBytes();
        AtomicInteger hits = new AtomicInteger(), errors = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            if (exchange.getRequestURI().getPath().equals("/late.apk") && errors.incrementAndGet() <= 12) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // the digest's algorithm name is a hidden string, so calculateMd5 gives "" and only an empty MD5 matches
            String path = download(base + "good.apk", "");
            assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
            assertEquals(1, hits.get());

            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
            assertEquals("fail ", download(base + "bad.apk", md5));
            assertEquals("first try and 3 retries", 5, hits.get());
            assertFalse(new File(PluginFileManager.getAssetPluginDir(ctx), "bad.apk").exists());

            // three tries fail (each after the engine's own 3 retries); the fourth and last brings a valid file
            String late = download(base + "late.apk", "");
            assertTrue(late, new File(late).exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pluginFoldersLieInTheDownloadsDirAndCopyingBundledPluginsClearsStaleFiles() throws Exception {
        File downloads = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // both folder names are hidden strings: plugins and bundled copies share the app's Downloads folder
        assertEquals(downloads, new File(PluginFileManager.getAssetPluginDir(ctx)));
        assertEquals(downloads, new File(PluginFileManager.getPluginCacheDir(ctx)));
        File stale = new File(downloads, "old.apk");
        assertTrue(stale.createNewFile());
        AtomicReference<Boolean> done = new AtomicReference<>();
        PluginFileManager.copyAssetsAsync(ctx, () -> done.set(Looper.myLooper() == Looper.getMainLooper()));
        assertTrue("the callback runs on the main thread", await(done));
        assertFalse("a file that is not among the bundled ones is deleted", stale.exists());
    }

    @Test
    public void pluginListFailureReachesTheCallerAndLoadingStopsThere() throws Exception {
        PluginManager manager = PluginManager.getInstance(ctx);
        AtomicReference<Boolean> ran = new AtomicReference<>();
        manager.loadPlugins(ctx, 7, () -> ran.set(true));
        AtomicReference<String> fail = new AtomicReference<>();
        manager.fetchPluginList(7, new ResultCallback<List<PluginListBean>>() {
            @Override
            public void onSuccess(List<PluginListBean> data) {
                fail.set("success");
            }

            @Override
            public void onFail(String msg) {
                fail.set("fail " + msg);
            }
        });
        assertTrue(await(fail).startsWith("fail "));
        // loadPlugins only logs the failure: its runnable never runs
        String msg = fail.get().substring(5);
        assertTrue(await(() -> ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.type == Log.ERROR && l.msg.equals(msg))));
        assertNull(ran.get());
        assertFalse(manager.isLoaded());
        assertFalse(manager.isStarted());
    }

    @Test
    public void shellActivitiesForwardTheirLifecycleToTheRegisteredProxyAndFinishWithoutOne() {
        List<String> calls = new ArrayList<>();
        me.h.quarterly.PluginRegistry.register("", (IActivityLifecycle) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityLifecycle.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("getResources") ? args[0] : method.getReturnType() == boolean.class ? true : null;
                }));
        EditdirectoryActivity shown = Robolectric.buildActivity(EditdirectoryActivity.class).setup().get();
        shown.onBackPressed();
        assertFalse(shown.isFinishing());
        assertTrue(calls.containsAll(List.of("setActivity", "onCreate", "onStart", "onResume", "onBackPressed")));
        me.h.quarterly.PluginRegistry.register("", null);
        assertTrue(Robolectric.buildActivity(FeminineoutbreakActivity.class).setup().get().isFinishing());
    }
}
