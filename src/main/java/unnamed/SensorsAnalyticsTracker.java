/*
 * Reports analytics events through the Sensors Data SDK, either directly or via SensorsDataHelper,
 * and echoes many of them to DebugLog. All state is static and shared by every caller: a map of
 * pending timed events keyed by name, the time of the last plain event, a start mark set by
 * markStartTime, and a first-launch flag read once when the class loads. Timed events need paired
 * calls with the same name, and trackDuration measures from the latest markStartTime call.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalyticsTracker {
    private static long startTime;
    private static long lastTrackTime;

    /**
     * Holds the start times of timed events that have begun but not yet been reported; it is a
     * plain HashMap with no locking.
     */
    private static Map<String, Long> trackTimedEventMap = new HashMap<>();

    /**
     * 标志是否是首次启动
     */
    private static boolean isFirstLaunch;

    static {

        // Runs once per process when the class loads: reads a stored boolean (default true) into
        // isFirstLaunch, then stores false.
        isFirstLaunch = MmkvStore.getBoolean(StringDecoder.decode(""),true);
        MmkvStore.putBoolean(StringDecoder.decode(""),false );
    }

    /**
     * 统计timedEvent事件
     *
     * @param eventName 事件名称
     */
    public static void trackTimedEvent(String eventName) {
        // Despite its name, this toggles just like trackTimedEventEnd with nothing deducted: the
        // first call for a name starts timing and the next call reports it.
        trackTimedEventEnd(eventName, 0);
    }

    public static void trackTimedEventEnd(String eventName, long deductTime) {
        // Calls alternate per event name. An absent name records the current time; a present one
        // reports the elapsed time minus deductTime and removes the entry. E.g. started at 1000
        // ms, ended at 4500 ms, with deductTime 500, gives 3000.
        if (trackTimedEventMap.containsKey(eventName)) {
            Long start = trackTimedEventMap.get(eventName);
            long duration = System.currentTimeMillis() - start - deductTime;
            JSONObject event = new JSONObject();
            try {
                event.put(StringDecoder.decode(""), eventName);
                event.put(StringDecoder.decode(""), duration);
                event.put(StringDecoder.decode(""), isFirstLaunch);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), event);
                DebugLog.errorWithTag(StringDecoder.decode(""), eventName + StringDecoder.decode("") + duration + StringDecoder.decode(""));
                // Removal comes after reporting, so if building the event throws, the entry stays
                // and the next call for that name reports again from the original start.
                trackTimedEventMap.remove(eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            trackTimedEventMap.put(eventName, System.currentTimeMillis());
        }
    }

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 统计事件
     *
     * @param eventName 事件名称
     */
    public static void trackEvent(String eventName) {
        JSONObject event = new JSONObject();
        try {
            // upTime is whole seconds since the previous trackEvent or trackEventWithFlag call,
            // since both share lastTrackTime. It is 0 on the first call; with the previous call at
            // 10000 ms and now at 12500 ms, it is 2.
            long upTime = 0;
            if (lastTrackTime > 0) {
                upTime = (System.currentTimeMillis() - lastTrackTime) / 1000;
            }
            lastTrackTime = System.currentTimeMillis();
            event.put(StringDecoder.decode(""), eventName);
            event.put(StringDecoder.decode(""), upTime);
            SensorsDataHelper.trackEventWithProperties(StringDecoder.decode(""), event);
            DebugLog.debugWithTag(StringDecoder.decode(""), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计事件
     *
     * @param eventName 事件名称
     * @param success   是否上报成功或者下载成功
     */
    public static void trackEventWithFlag(String eventName, boolean success) {
        JSONObject event = new JSONObject();
        try {
            // Uses the same interval rule as trackEvent and updates the same lastTrackTime.
            long upTime = 0;
            if (lastTrackTime > 0) {
                upTime = (System.currentTimeMillis() - lastTrackTime) / 1000;
            }
            lastTrackTime = System.currentTimeMillis();
            event.put(StringDecoder.decode(""), eventName);
            event.put(StringDecoder.decode(""), success);
            event.put(StringDecoder.decode(""), upTime);
            SensorsDataHelper.trackEventWithProperties(StringDecoder.decode(""), event);
            DebugLog.debugWithTag(StringDecoder.decode(""), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用神策统计，
     * 每次启动加1，用于统计第n次启动,并把启动次数上报。
     */
    public static void trackCounter() {
        // Reads the stored launch counter (default 0) and saves it plus one before building the
        // event, so each call advances the count even if the report then fails.
        int startCount = MmkvStore.getInt(StringDecoder.decode(""), 0);
        MmkvStore.putInt(StringDecoder.decode(""), startCount + 1);
        JSONObject event = new JSONObject();
        try {
            // The value sent is read back from storage rather than taken from startCount.
            event.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0));
            event.put(StringDecoder.decode(""), DeviceStateHelper.getDeviceId());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), event);
            DebugLog.errorWithTag(StringDecoder.decode(""), StringDecoder.decode("") + MmkvStore.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + DeviceStateHelper.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志相关记录
     */
    public static void trackLog(String action, String text) {
        JSONObject event = new JSONObject();
        try {
            // Sent straight through SensorsDataAPI with two fixed properties alongside the action,
            // device tag and text.
            event.put(StringDecoder.decode(""), StringDecoder.decode(""));
            event.put(StringDecoder.decode(""), StringDecoder.decode(""));
            event.put(StringDecoder.decode(""), action);
            event.put(StringDecoder.decode(""), DeviceSettings.getDeviceTag());
            event.put(StringDecoder.decode(""), text);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志埋点统计（带参数）
     *
     * @param action   行为
     * @param eventKey 事件名
     * @param msg      事件参数
     */
    public static void trackWithExtras(String action, String eventKey, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), action);
            json.put(StringDecoder.decode(""), eventKey);
            json.put(StringDecoder.decode(""), msg);
            json.put(StringDecoder.decode(""), DeviceSettings.getDeviceTag());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计一个功能运行的耗时
     *
     * @param field       业务类型
     * @param featureName 统计名称
     */
    public static void trackDuration(String field, String featureName) {
        // Elapsed time is computed separately for the log and for the event, so the two may differ
        // by a few milliseconds. If markStartTime was never called, startTime is 0 and the value
        // equals the current epoch time in milliseconds.
        DebugLog.debugWithTag(StringDecoder.decode(""), field + StringDecoder.decode("") + featureName + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode(""));
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), field);
            event.put(StringDecoder.decode(""), featureName);
            event.put(StringDecoder.decode(""), (System.currentTimeMillis() - startTime));
            SensorsDataHelper.trackEventWithProperties(StringDecoder.decode(""), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
