package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ClientError;
import com.android.volley.NetworkResponse;
import com.lorvaria.cleaner.net.CommonServerError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetStatsTest {

    /** Waits on the main looper until the value arrives (Volley answers from its own threads). */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ref.get();
    }

    @Test
    public void controllersSendTheirRequestAndTheFailureReachesTheListener() throws Exception {
        AtomicReference<String> bidFail = new AtomicReference<>();
        SceneAdNetController.getInstance().postSceneAdRequest("app", "slot", "token", new ResultCallback<BiddingResponse>() {
            @Override
            public void onSuccess(BiddingResponse response) {
                bidFail.set("success");
            }

            @Override
            public void onFail(String msg) {
                bidFail.set("fail " + msg);
            }
        });
        assertTrue(await(bidFail).startsWith("fail"));

        AtomicReference<String> configFail = new AtomicReference<>();
        SceneConfigController.getInstance().fetchConfig("seat", "pos", "access", new ResultCallback<ConfigResult>() {
            @Override
            public void onSuccess(ConfigResult result) {
                configFail.set("success");
            }

            @Override
            public void onFail(String msg) {
                configFail.set("fail " + msg);
            }
        });
        assertTrue(await(configFail).startsWith("fail"));

        AtomicReference<Object> uaError = new AtomicReference<>();
        new UserAgentNetController(org.robolectric.RuntimeEnvironment.getApplication())
                .postUserAgent(response -> uaError.set("success"), uaError::set);
        assertTrue(await(uaError) instanceof com.android.volley.VolleyError);
    }

    @Test
    public void reportManagerHandsTheAdEventToTheStatistics() {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId("pos1");
        bean.setSessionId("session1");
        int before = ShadowLog.getLogsForTag("StatisticsManager").size(); // the start's own events
        ReportManager.reportAdShow(bean);
        // the event's keys are hidden strings (all ""), so its JSON keeps one value; the event itself is logged and cached
        assertEquals(before + 1, ShadowLog.getLogsForTag("StatisticsManager").size());
    }

    @Test
    public void cachedStringFetcherGetsTheUrlOnceAndServesTheCacheWithinTheTimeout() throws Exception {
        java.util.concurrent.atomic.AtomicInteger hits = new java.util.concurrent.atomic.AtomicInteger();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", exchange -> {
            hits.incrementAndGet();
            byte[] body = "héllo".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/text";
            CachedStringFetcher fetcher = CachedStringFetcher.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
            for (int i = 0; i < 2; i++) {
                AtomicReference<String> text = new AtomicReference<>();
                fetcher.fetch(url, 60_000, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        text.set(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        text.set("fail " + msg);
                    }
                });
                assertEquals("héllo", await(text));
            }
            assertEquals("the second fetch came from the cache", 1, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void builderAndFormPostReachTheServerGivenByTheCaller() throws Exception {
        java.util.List<String> got = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            got.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-k") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            NetworkRequestManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
            AtomicReference<Object> reply = new AtomicReference<>();
            new HttpRequestBuilder().post(url).addHeader("X-k", "v").addParam("a", 1).execute(new com.obraren.tool.network.response.IResponse<String>() {
                @Override
                public void onSuccess(String data) {
                    reply.set(data);
                }

                @Override
                public void onFailure(String code, String msg) {
                    reply.set("fail " + code);
                }
            });
            assertEquals("ok", await(reply));
            HttpUtils.postForm(new java.util.HashMap<>(), new java.net.URL(url));
            assertEquals(java.util.Arrays.asList("POST v {\"a\":1}", "POST null "), got);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void activeSessionTrackerReportsOnlyAfterTheSessionExpired() {
        // the tracker is the one that the app's start registered; the start's OAID report went to EventReporter too
        int before = ShadowLog.getLogsForTag("EventReporter").size();
        org.robolectric.android.controller.ActivityController<android.app.Activity> first =
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().pause();
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        // the first start reports a new session; the second comes right after the pause, within the expiry interval
        assertEquals(before + 1, ShadowLog.getLogsForTag("EventReporter").size());
        new TimeStore().saveExitTime(0);
        first.stop().start();
        assertEquals(before + 2, ShadowLog.getLogsForTag("EventReporter").size());
    }

    @Test
    public void attributionCounterCountsItsRequestsAndKeepsTheCount() {
        java.util.List<String> counts = new java.util.ArrayList<>();
        new AttributionCounter().requestCount(counts::add);
        assertTrue("no attribution within a day: nothing counted", counts.isEmpty());
        com.obraren.sceneadsdk.base.services.ModuleService.getService(com.obraren.sceneadsdk.base.services.IUserService.class)
                .saveUserSecondAttributionTime(System.currentTimeMillis());
        new AttributionCounter().requestCount(counts::add);
        new AttributionCounter().requestCount(counts::add);
        assertEquals(Integer.parseInt(counts.get(0)) + 1, Integer.parseInt(counts.get(1)));
    }

    /** The URL of a server of the test's own on 127.0.0.1 that answers {}. */
    private static String serve() throws Exception {
        HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test(expected = IllegalArgumentException.class)
    public void netRequestsIsStoppedBeforeSendingByItsHiddenHeaderName() throws Exception {
        // OkHttp refuses the signed "phead" header, whose name is a hidden (empty) string
        NetRequests.request(RuntimeEnvironment.getApplication(), serve(), new JSONObject(), null, null);
    }

    @Test
    public void secureJsonRequestChecksTheStatusOfTheAnswer() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        SecureJsonRequest request = new SecureJsonRequest(serve(), new JSONObject(), result::set, result::set);
        VolleyQueues.getWorkQueue(RuntimeEnvironment.getApplication()).add(request);
        // its device-info header's name is hidden (empty): the server refuses it and the error reaches the listener
        assertTrue(await(result) instanceof ClientError);
        // answers fed in where Volley hands them over: the flag (key hidden: "") true is a success, else a CommonServerError
        for (String reply : new String[]{"{\"\":true}", "{\"x\":2}"}) {
            request.deliverResponse(request.parseNetworkResponse(new NetworkResponse(reply.getBytes())).result);
            assertEquals(reply.contains("true") ? JSONObject.class : CommonServerError.class, result.get().getClass());
        }
        SecureJsonRequest get = new SecureJsonRequest("http://localhost/", null, result::set, result::set); // no body: a GET
        get.deliverResponse(new JSONObject("{\"\":true}"));
        assertEquals(JSONObject.class, result.get().getClass());
    }

    @Test
    public void adStatisticsSendsItsEventsToTheStatisticsAndUmeng() {
        int before = ShadowLog.getLogsForTag("StatisticsManager").size(); // the start's own events
        AdStatistics.reportAdClick("pos", "ssp", "csj", "link");
        AdStatistics.reportEventValue("event", "name", "type");
        assertEquals(before + 1, ShadowLog.getLogsForTag("StatisticsManager").size());
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").size());
    }

    @Test
    public void activityUsageTimerUploadsTodaysSessionsThroughWorkManager() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.content.SharedPreferences prefs = com.obraren.sceneadsdk.adcore.core.SceneAdSdk.getApplication().getSharedPreferences("sceneadsdk_", 0);
        prefs.edit().clear().commit(); // its prefs' hidden names ("") meet a flag that the app's start stored there
        Robolectric.setupContentProvider(androidx.work.impl.WorkManagerInitializer.class);
        ActivityUsageTimer timer = new ActivityUsageTimer(android.app.Activity.class.getCanonicalName());
        timer.onActivityStarted(activity, 1);
        timer.onTargetActivityResumed(activity);
        // the ignore list's names are hidden (""), so every activity counts as ignored and no session time starts;
        // at one minute the timer still has WorkManager's worker send today's session count
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        AtomicReference<String> upload = new AtomicReference<>();
        for (int i = 0; i < 200 && upload.get() == null; i++) {
            ShadowLog.getLogsForTag("StatisticsManager").stream().filter(log -> log.msg.startsWith("activity_usage")).forEach(log -> upload.set(log.msg));
            shadowOf(Looper.getMainLooper()).idle(); // WorkManager starts the worker from the main thread
            Thread.sleep(25);
        }
        // with names this activity lacks: the last stop sends the session, and the return starts the clock again
        String[] ignored = ActivityUsageTimer.IGNORED_ACTIVITY_NAMES.clone();
        java.util.Arrays.fill(ActivityUsageTimer.IGNORED_ACTIVITY_NAMES, "Splash");
        long before = uploads();
        timer.onActivityStopped(activity, 0);
        timer.onActivityStarted(activity, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        for (int i = 0; i < 200 && uploads() < before + 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        System.arraycopy(ignored, 0, ActivityUsageTimer.IGNORED_ACTIVITY_NAMES, 0, ignored.length);
        assertEquals(before + 2, uploads());
        prefs.edit().clear().commit();
        assertEquals("activity_usage_time {\"\":1}", upload.get());
    }

    private static long uploads() {
        return ShadowLog.getLogsForTag("StatisticsManager").stream().filter(log -> log.msg.startsWith("activity_usage")).count();
    }

    @Test
    public void adEcpmRecorderAccumulatesOnlyWithinADayOfAttribution() {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), new AdSource("csj"), new PositionConfigBean.PositionConfigItem(), null, null, "s") {
            public void loadAfterInit() { }

            public void doShow(android.app.Activity activity) { }
        };
        loader.setCurADSourceEcpmPrice(50.0);
        IUserService user = ModuleService.getService(IUserService.class);
        List<String> arpu = new ArrayList<>();
        user.saveUserSecondAttributionTime(System.currentTimeMillis() - 2 * 86_400_000L);
        new AdEcpmRecorder().loadAd(loader, arpu::add);
        assertTrue(arpu.isEmpty());
        user.saveUserSecondAttributionTime(System.currentTimeMillis());
        new AdEcpmRecorder().loadAd(loader, arpu::add);
        new AdEcpmRecorder().loadAd(loader, arpu::add);
        // ARPU = accumulated ECPM / 10, kept across instances: each show of ECPM 50 adds 5
        assertEquals(new BigDecimal("5.000"), new BigDecimal(arpu.get(1)).subtract(new BigDecimal(arpu.get(0))));
    }
}
