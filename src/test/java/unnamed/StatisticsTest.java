package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /** The app's start started the real Sensors SDK; its log, off outside debug builds, shows what it tracks. */
    private static void startSensors() throws Exception {
        SensorsDataAPI.sharedInstance().enableLog(true);
        refusedAfterTracking("started");
        ShadowLog.clear();
    }

    /** Sends a named event after the others, waits until the SDK tracked it, returns the SDK's refusals so far. */
    private static long refusedAfterTracking(String name) throws Exception {
        SensorsDataHelper.trackEventWithProperties(name, new JSONObject().put("k", 1));
        String tracked = "\"event\":\"" + name + "\"";
        for (int i = 0; i < 200 && ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(tracked)); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the SDK hands work over through the main thread
            Thread.sleep(25);
        }
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(tracked) && l.msg.contains("\"k\":1")));
        return ShadowLog.getLogs().stream().filter(l -> String.valueOf(l.throwable).endsWith("The key is empty.")).count();
    }

    @Test
    public void statCacheWorkerChecksTheCacheAndStoringStopsAtTheHiddenInsertSql() throws Exception {
        Field appWorker = StatisticsManager.class.getDeclaredField("worker"), handler = StatCacheWorker.class.getDeclaredField("handler");
        appWorker.setAccessible(true);
        handler.setAccessible(true);
        // the app's start sent statistics: their worker's thread ends at its insert first, outside this test's handler
        ((Handler) handler.get(appWorker.get(StatisticsManager.getIns(Utils.getApp())))).getLooper().getThread().join(5000);
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        List<Integer> states = new CopyOnWriteArrayList<>();
        try {
            StatCacheWorker worker = new StatCacheWorker(new StatUploadConfig("http://127.0.0.1:1/", 1), states::add);
            worker.requestFlushCheck(1);
            worker.saveStat("ev", new JSONObject().put("a", 1));
            for (int i = 0; i < 200 && uncaught.isEmpty(); i++) Thread.sleep(25);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        // the DAO's SQL is hidden (""): the count query fails and is logged, so nothing counts as cached (no state, no
        // upload); the insert gets as far as binding the Stat and throws on the worker's thread
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.throwable instanceof SQLiteException));
        assertTrue(states.isEmpty());
        assertTrue(String.valueOf(uncaught), uncaught.get(0) instanceof IllegalArgumentException && uncaught.get(0).getMessage().contains("bind"));
    }

    @Test
    public void statReporterSendsToSensorsWhichRefusesTheHiddenEventName() throws Exception {
        startSensors();
        StatReporter.reportPair(1, 2);
        assertEquals(1, refusedAfterTracking("pair"));
    }

    @Test
    public void analyticsTracker2SendsTheTimedEventWithItsDuration() throws Exception {
        startSensors();
        // trackEvent's name is hidden: SensorsDataHelper drops it before the SDK; a first timed call only starts the clock
        SensorsAnalyticsTracker.trackEvent("e");
        SensorsAnalyticsTracker.trackTimedEvent("t");
        assertEquals(0, refusedAfterTracking("a1"));
        SensorsAnalyticsTracker.trackTimedEvent("t");
        assertEquals(1, refusedAfterTracking("a2"));
        assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.msg.matches("t\\d+")));
    }

    @Test
    public void sensorsDataHelperSendsNamedEventsAndTheSdkRefusesHiddenNames() throws Exception {
        startSensors();
        SensorsDataHelper.trackVersionedEvent("name", "pro");
        SensorsDataHelper.trackEventWithProperties("", null);
        assertEquals(1, refusedAfterTracking("named"));
    }
}
