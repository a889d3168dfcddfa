package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetStatsTest {

    /** Waits on the main looper until the value arrives (Volley answers from its own threads). */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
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
        ReportManager.reportAdShow(bean);
        // the event's keys are hidden strings (all ""), so its JSON keeps one value; the event itself is logged and cached
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("StatisticsManager").size());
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
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new ActiveSessionTracker());
        org.robolectric.android.controller.ActivityController<android.app.Activity> first =
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().pause();
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        // the first start reports a new session; the second comes right after the pause, within the expiry interval
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("EventReporter").size());
        new TimeStore().saveExitTime(0);
        first.stop().start();
        assertEquals(2, org.robolectric.shadows.ShadowLog.getLogsForTag("EventReporter").size());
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
}
