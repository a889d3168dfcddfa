package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.home.HomeActivity;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import standin.StandIn;
import unnamed.ZhikeAdDownloadManager;
import unnamed.DownloadNotificationManager;
import unnamed.MmkvStore;
import unnamed.PreloadEntry;
import unnamed.MbRewardVideoAdWorker;
import unnamed.RewardVideoLoader;
import unnamed.AdSourceConfigCache;
import unnamed.AdSourceManager;
import unnamed.AdStratifyGroup;

/** The ad SDK's jobs through AdWorker, with the ad networks' stand-ins, in the app's home screen. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private static final String[] NETWORKS = {"com.bytedance", "com.baidu", "com.qq.e", "com.kwad"};
    private ActivityController<HomeActivity> home;
    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    private final SimpleAdListener listener = new SimpleAdListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailed(String msg) { events.add("failed"); }
        public void onAdShowed() { events.add("showed"); }
        public void onAdShowFailed() { events.add("show failed"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onVideoFinish() { events.add("video finished"); }
        public void onStimulateSuccess() { events.add("rewarded"); }
    };

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()); // it keeps the first app it was given
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = home.get();
        container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        AdSourceConfigCache.init();
        SceneAdSdk.getParams().setKeys(AdSource.CSJ, "csj-app").setKeys(AdSource.BAIDU, "baidu-app")
                .setKeys(AdSource.GDT, "gdt-app").setKeys(AdSource.KUAISHOU, "ks-app");
        AdSourceManager.getInstance(SceneAdSdk.getParams()).setPendingSourceIds(
                Arrays.asList(AdSource.CSJ, AdSource.BAIDU, AdSource.GDT, AdSource.KUAISHOU, AdSource.SIGMOB));
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
        for (String network : NETWORKS) {
            StandIn.setFailure(network, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private AdWorker worker(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        return new AdWorker(activity, new SceneAdRequest(position), params, listener);
    }

    /** A worker of the position fed the parsed config where its config callback receives it. */
    private AdWorker loaded(String position, String json) {
        AdWorker worker = worker(position);
        worker.onSuccess(JSON.parseObject(json, PositionConfigBean.class));
        idle();
        return worker;
    }

    private List<String> take() {
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    private View closeButton() {
        return activity.getWindow().getDecorView().findViewWithTag(StandIn.CLOSE_TAG);
    }

    /** Clicks the ad's view, then closes it. */
    private void clickAndClose() {
        ((View) closeButton().getParent()).performClick();
        closeButton().performClick();
        idle();
    }

    private static String positionOf(AdWorker worker) {
        return ((StatisticsAdBean) worker.getAdInfo()).getPositionId();
    }

    @Test
    public void loadFallsFromLayerToLayerUntilOneFills() throws Exception {
        AdWorker worker = worker("load");
        worker.load();
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("the config server is out of reach", Arrays.asList("failed"), take());
        String twoLayers = "{adConfig:[{adPlatform:'CSJ',adId:'c1',adType:3,priorityS:1},{adPlatform:'BAIDU',adId:'b1',adType:10,priorityS:1},"
                + "{adPlatform:'BAIDU',adId:'b2',adType:10,priorityS:2}]}";
        assertEquals("c1", positionOf(loaded("load1", twoLayers)));
        assertEquals("the first success of the first layer wins", Arrays.asList("loaded"), take());

        StandIn.setFailure("com.bytedance", "no fill");
        assertEquals("b1", positionOf(loaded("load2", twoLayers)));
        StandIn.setFailure("com.baidu", "no fill");
        assertNull(loaded("load3", twoLayers).getAdInfo());
        assertEquals("the layers fell through; all failing fails the load", Arrays.asList("loaded", "failed"), take());
    }

    @Test
    public void aFailureThatComesAfterTheLoadersTimeOutIsNotReportedAgain() throws Exception {
        StandIn.setFailure("com.mbridge", "no fill");
        try {
            PositionConfigBean.PositionConfigItem item = JSON.parseObject("{adId:'v1',adType:1}", PositionConfigBean.PositionConfigItem.class);
            AdLoader loader = new MbRewardVideoAdWorker(activity, new mobvistaSource(), item, listener, new AdWorkerParams(), "late");
            loader.load();
            java.lang.reflect.Field timeout = AdLoader.class.getDeclaredField("timeoutRunnable");
            timeout.setAccessible(true);
            ((Runnable) timeout.get(loader)).run(); // its wait runs out before the network answers
            idle();
            assertEquals(Arrays.asList("failed"), take());
        } finally {
            StandIn.setFailure("com.mbridge", null);
        }
    }

    @Test
    public void showShowsTheWinnerAndItsEventsReachTheListener() {
        AdWorker worker = loaded("show", "{adConfig:[{adPlatform:'CSJ',adId:'c1',adType:3,priorityS:1}]}");
        worker.show(activity);
        idle();
        clickAndClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), take());
        worker.destroy();
        worker.show(activity);
        assertTrue("a destroyed worker shows nothing", take().isEmpty());
    }

    @Test
    public void aLoadedAdThatLostIsPooledForTheNextWorkerUntilItExpires() {
        String layer = "{adConfig:[{adPlatform:'GDT',adId:'g1',adType:1,priorityS:1},{adPlatform:'GDT',adId:'g2',adType:1,priorityS:1}]}";
        assertEquals("g1", positionOf(loaded("pool", layer)));
        AdWorker next = worker("pool");
        next.load();
        idle();
        assertEquals("the next worker takes g2 from the pool, with no config", "g2", positionOf(next));
        next.show(activity);
        idle();
        clickAndClose();
        assertEquals(Arrays.asList("loaded", "loaded", "showed", "clicked", "video finished", "rewarded", "closed"), take());

        loaded("expiring", layer);
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.MINUTES);
        AdWorker late = worker("expiring");
        late.load();
        idle();
        assertNull("the pooled ad expired after 30 minutes and was evicted", late.getAdInfo());
    }

    @Test
    public void aPooledAdOnceShownCannotShowAgain() throws Exception {
        java.lang.reflect.Field chain = AdWorker.class.getDeclaredField("chain");
        chain.setAccessible(true);
        loaded("spent", "{adConfig:[{adPlatform:'GDT',adId:'g1',adType:1,priorityS:1},{adPlatform:'GDT',adId:'g2',adType:1,priorityS:1}]}");
        AdWorker pooled = worker("spent");
        pooled.load();
        AdWorker bid = loaded("spent bid", "{bidConfigs:[{adPlatform:'GDT',adId:'g3',adType:1,property:5,thirdEcpm:5.0}]}");
        ((AdStratifyGroup) chain.get(bid)).createLoader().toCache(); // as a winner taken from the pool is
        for (AdWorker worker : new AdWorker[]{pooled, bid}) {
            worker.show(activity);
            idle();
            clickAndClose();
            assertFalse("its ad was shown and none other waits in the pool", ((AdStratifyGroup) chain.get(worker)).canShow());
        }
    }

    @Test
    public void biddingComparesTheBidsWithTheWaterfallAndSendsWinAndLoss() {
        ShadowLog.clear();
        AdWorker worker = loaded("bid", "{bidConfigs:[{adPlatform:'GDT',adId:'g1',adType:1,property:5,thirdEcpm:5.0},"
                + "{adPlatform:'GDT',adId:'g2',adType:1,property:5,thirdEcpm:2.0}],"
                + "adConfig:[{adPlatform:'CSJ',adId:'c1',adType:3,priorityS:1,thirdEcpm:3.0}]}");
        assertEquals("the best bid beats the waterfall", "g1", positionOf(worker));
        assertTrue("the winner pays one cent over the waterfall's 3.0", logged("g1 won at 301"));
        assertTrue("the loser hears the winner's price in cents", logged("g2 lost to 500"));

        AdWorker lower = loaded("bid2", "{bidConfigs:[{adPlatform:'GDT',adId:'g3',adType:1,property:5,thirdEcpm:2.0}],"
                + "adConfig:[{adPlatform:'CSJ',adId:'c2',adType:3,priorityS:1,thirdEcpm:3.0}]}");
        assertEquals("the waterfall beats a lower bid", "c2", positionOf(lower));
        assertTrue(logged("g3 lost to 300"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachAdTypeRunsThroughItsLoaderOverItsNetwork() {
        String[][] cases = {
                {"splash", "{adPlatform:'BAIDU',adId:'s1',adType:2}", "loaded,showed,clicked,closed"},
                {"interstitial", "{adPlatform:'BAIDU',adId:'i1',adType:10}", "loaded,showed,clicked,closed"},
                {"reward video", "{adPlatform:'GDT',adId:'r1',adType:1}", "loaded,showed,clicked,video finished,rewarded,closed"},
                {"full-screen video", "{adPlatform:'CSJ',adId:'f1',adType:5}", "loaded,showed,clicked,video finished,closed"},
                {"banner", "{adPlatform:'CSJ',adId:'e1',adType:4}", "loaded,showed,clicked,closed"},
        };
        for (String[] c : cases) {
            AdWorker worker = loaded("type " + c[0], "{adConfig:[" + c[1] + "]}");
            worker.show(activity);
            idle();
            clickAndClose();
            assertEquals(c[0], c[2], String.join(",", take()));
        }
        AdWorker feed = loaded("feed", "{adConfig:[{adPlatform:'KUAISHOU',adId:'1001',adType:2}]}");
        feed.show(activity);
        idle();
        ((View) container.getChildAt(container.getChildCount() - 1)).performClick();
        idle();
        assertEquals("the feed ad is rendered into the container", "loaded,showed,clicked", String.join(",", take()));
        AdWorker nativeFeed = loaded("native feed", "{adConfig:[{adPlatform:'BAIDU',adId:'n1',adType:12}]}");
        nativeFeed.show(activity);
        idle();
        View rendered = container.getChildAt(0);
        assertNotNull(rendered);
        rendered.performClick();
        idle();
        assertEquals("the native ad is rendered into the container", "loaded,showed,clicked", String.join(",", take()));
    }

    @Test
    public void rewardVideosOfMintegralAndIqiyiTellTheirEnd() {
        PositionConfigBean.PositionConfigItem item = JSON.parseObject("{adId:'v1',adType:1}", PositionConfigBean.PositionConfigItem.class);
        MbRewardVideoAdWorker mintegral = new MbRewardVideoAdWorker(activity, new mobvistaSource(), item, listener, new AdWorkerParams(), "mb");
        mintegral.setSessionId("session");
        mintegral.load();
        idle();
        mintegral.show(activity, 1);
        idle();
        clickAndClose(); // watched to its end
        assertEquals("loaded,showed,clicked,video finished,rewarded,closed", String.join(",", take()));
        RewardVideoLoader iqiyi = new RewardVideoLoader(activity, new AdSource(AdSource.IQIYI), item, listener, new AdWorkerParams(), "iqiyi");
        new RewardVideoLoader.RewardAdInteractionListener(iqiyi).onAdClose(); // closed before its video ended
        idle();
        assertEquals("closed", String.join(",", take()));
    }

    @Test
    public void networksWithKeysRegisterAndAnAdsApkDownloadsToALocalFile() throws Exception {
        AdSourceManager sources = AdSourceManager.requireInstance();
        assertEquals(AdSource.KUAISHOU, sources.getSource(AdSource.KUAISHOU).getSourceType());
        assertNull("no keys, no network", sources.getSource(AdSource.SIGMOB));
        MmkvStore.putString("ad_source_id_configs", "{KLEVIN:{appId:'klevin-app'}}");
        AdSourceConfigCache.reset();
        sources.setPendingSourceIds(Arrays.asList(AdSource.KLEVIN));
        assertEquals("keys kept on the device register it too", AdSource.KLEVIN, sources.getSource(AdSource.KLEVIN).getSourceType());

        byte[] apk = new byte[200 * 1024];
        ServerSocket server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // the request line and headers, as they come (one of them has a hidden, empty name)
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + apk.length + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(apk);
                } catch (IOException ignored) {
                }
            }
        });
        serving.start();
        try {
            String base = "http://127.0.0.1:" + server.getLocalPort();
            ZhikeAdDownloadManager.getInstance(activity).startDownloadOrInstall(base + "/ad.apk", "Ad app", "com.example.ad", true);
            PreloadConfig preload = JSON.parseObject("{list:[{sort:1,launch:{param:{packageName:'com.example.pre',"
                    + "downloadUrl:'" + base + "/pre.apk',appName:'Preloaded'}}}]}", PreloadConfig.class);
            ZhikeAdDownloadManager.getInstance(activity).startBatchDownload(PreloadEntry.fromPreloadConfig(preload), 3);
            for (String url : new String[]{base + "/ad.apk", base + "/pre.apk"}) {
                File file = new File(DownloadNotificationManager.getFilePath(url));
                for (int i = 0; i < 500 && file.length() < apk.length; i++) {
                    Thread.sleep(10);
                    idle();
                }
                assertEquals(url, apk.length, file.length());
            }
        } finally {
            server.close();
        }
    }

    @Test
    public void aShownGroMoreFeedAdIsDestroyedWithItsWorker() {
        SceneAdSdk.getParams().setKeys(AdSource.CSJ_MEDIATION, "gromore-app");
        AdSourceManager.requireInstance().setPendingSourceIds(Arrays.asList(AdSource.CSJ_MEDIATION));
        AdWorker worker = loaded("gromore", "{adConfig:[{adPlatform:'CSJ_MEDIATION',adId:'m1',adType:2}]}");
        worker.show(activity);
        idle();
        worker.destroy(); // the loader destroys its ads and clears the list that the SDK handed it
        assertEquals(Arrays.asList("loaded", "showed"), take());
    }

    @Test
    public void aSplashShownWithNoContainerFailsItsShow() {
        SceneAdSdk.getParams().setKeys(AdSource.CSJ_MEDIATION, "gromore-app").setKeys(AdSource.MOBVISTA, "mb-app", "mb-key");
        AdSourceManager.requireInstance().setPendingSourceIds(Arrays.asList(AdSource.CSJ_MEDIATION, AdSource.MOBVISTA));
        for (String splash : new String[]{"CSJ_MEDIATION',adType:6", "BAIDU',adType:2", "MOBVISTA',adType:6"}) {
            AdWorker worker = new AdWorker(activity, new SceneAdRequest(splash), new AdWorkerParams(), listener);
            worker.onSuccess(JSON.parseObject("{adConfig:[{adId:'s1',adPlatform:'" + splash + "}]}", PositionConfigBean.class));
            idle();
            worker.show(activity);
            idle();
            assertEquals(splash, Arrays.asList("loaded", "show failed"), take());
        }
    }

    @Test
    public void aPreloadingWorkerPoolsItsWinnerAndShowsItFromThePool() throws Exception {
        AdWorker worker = worker("preload");
        worker.preLoad();
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("the config server is out of reach", Arrays.asList("failed"), take());
        worker.onSuccess(JSON.parseObject("{adConfig:[{adPlatform:'CSJ',adId:'c1',adType:1,priorityS:1},"
                + "{adPlatform:'GDT',adId:'g1',adType:1,priorityS:1}]}", PositionConfigBean.class));
        idle();
        assertNull("the winner went to the cache pool", worker.getAdInfo());
        worker.show(activity);
        idle();
        assertEquals("CSJ's reward video can't be pooled, so it took no part", "g1", positionOf(worker));
        clickAndClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "video finished", "rewarded", "closed"), take());
    }

    @Test
    public void aShownAdIsReportedToTheStatisticsAndTheEcpmReporters() {
        ModuleService.getService(IUserService.class).saveUserSecondAttributionTime(System.currentTimeMillis());
        ShadowLog.clear();
        AdWorker worker = loaded("report", "{adConfig:[{adPlatform:'CSJ',adId:'c1',adType:3,priorityS:1,thirdEcpm:50.0}]}");
        worker.show(activity);
        idle();
        clickAndClose();
        List<String> stats = ShadowLog.getLogsForTag("StatisticsManager").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(stats.toString(), 3, stats.size());
        assertTrue(stats.get(0), stats.get(0).startsWith("ad_show") && stats.get(0).contains("\"placement_id\":\"c1\""));
        // the ARPU recorder answers with the accumulated ECPM / 10; the attribution counter ignores shown ads
        assertTrue(stats.get(1), stats.get(1).startsWith("ecpm_scene") && stats.get(1).contains("\"scene_id\":10029"));
        assertTrue(stats.get(2), stats.get(2).startsWith("ad_click") && stats.get(2).contains("\"ad_position\":\"report\""));
    }

    @Test
    public void aLaunchCommandReachesTheDownloadHandlerWhichItsHiddenActionNameStops() {
        PrintStream err = System.err;
        ByteArrayOutputStream traces = new ByteArrayOutputStream();
        System.setErr(new PrintStream(traces, true));
        try {
            SceneAdSdk.launch(activity, "{'':'download'}");
            assertNull("its action name is hidden (empty): nothing downloads or opens", shadowOf(activity).getNextStartedActivity());
            SceneAdSdk.launch(activity, "not json");
        } finally {
            System.setErr(err);
        }
        assertTrue("each handler, the download one among them, fails to parse a command that isn't JSON",
                traces.toString().contains("AdDownloadHandler.handle"));
    }
}
