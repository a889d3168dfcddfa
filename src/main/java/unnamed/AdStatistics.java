/*
 * Static helpers that forward ad and account events to StatisticsManager and to Umeng's
 * MobclickAgent. The click and show helpers wrap the format code in a SceneAdRequest and pass the
 * SDK and SSP codes along. reportEventValue builds labels and device info, remembers the last
 * event in static fields and sends a counted Umeng event. Failures inside reportEventValue and
 * putDeviceInfo are logged rather than thrown.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lorvaria.base.CommonApp;
import com.umeng.analytics.MobclickAgent;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 友盟-广告统计
 */
public class AdStatistics {

    private static final String logTag = StringDecoder.decode("");
    /**
     * Read once when the class loads, so a later change to the debug setting does not affect
     * logging here.
     */
    private static final boolean debugLog = DebugConfig.isDebug();
    /**
     * These three fields are overwritten by each reportEventValue call and are held only in
     * memory.
     */
    private static String lastEventName;
    private static String lastEventId;
    private static String lastEventExtra;


    /**
     * sspCode and link travel in the extras map, and the click count passed on is fixed at 1.
     */
    public static void reportAdClick(String formatCode, String sspCode, String typeSdkCode, String link) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), sspCode);
        extras.put(StringDecoder.decode(""), link);

        StatisticsManager.getIns(AppContextHolder.getContext())
                .doAdClickStatistics(new SceneAdRequest(formatCode), typeSdkCode, sspCode, 1, extras);
    }

    /**
     * A show carries no extras, unlike a click.
     */
    public static void reportAdShow(int adType, String formatCode, String sspCode, String typeSdkCode) {
        StatisticsManager.getIns(AppContextHolder.getContext())
                .doAdShowStatistics(new SceneAdRequest(formatCode), typeSdkCode, sspCode, adType, null);
    }

    /**
     * The map sent carries id, acctStatus, prefix and bindAli under a single event name.
     */
    public static void reportStatistic(int id, String prefix, String bindWx, String bindAli, int acctStatus) {

        Map<String, Object> mapInfo = new HashMap<>();
        mapInfo.put(StringDecoder.decode(""), id);
        mapInfo.put(StringDecoder.decode(""), acctStatus);
        mapInfo.put(StringDecoder.decode(""), prefix);
        mapInfo.put(StringDecoder.decode(""), bindAli);
        StatisticsManager.getIns(AppContextHolder.getContext()).doStatistics(StringDecoder.decode(""), mapInfo);
    }

    /**
     * Sends the event to Umeng as a counted event with value 1, labelled with the event name and
     * type; device info and msg are built first, and msg is only logged in debug builds.
     */
    public static void reportEventValue(String eventId, String eventName, String type) {
        try {
            Application application = CommonApp.getInstance().getApplication();
            JSONObject deviceInfo = ReportPayloads.buildDeviceInfo(application);
            Map<String, String> keySet = new HashMap<>();
            keySet.put(StringDecoder.decode(""), eventId);
            keySet.put(StringDecoder.decode(""), eventName);
            // type is added to this map only when it is non-empty.
            if (type != null && !TextUtils.isEmpty(type)) {
                keySet.put(StringDecoder.decode(""), type);
            }
            Map<String, Object> value = new HashMap<>();
            value.put(StringDecoder.decode(""), deviceInfo);
            String msg = StringDecoder.decode("") + eventId + StringDecoder.decode("") + eventName;

            lastEventName = eventId;
            lastEventId = eventName;
            lastEventExtra = type;

            if (debugLog) {
                Log.i(logTag, StringDecoder.decode("") + eventId + StringDecoder.decode("") + eventName + StringDecoder.decode("") + type);
                Log.i(logTag, StringDecoder.decode("") + msg);
            }
            Map<String, String> labelMap = new HashMap<>();
            labelMap.put(StringDecoder.decode(""), eventName);
            // Unlike the keySet map, type goes into the labels even when it is null or empty.
            labelMap.put(StringDecoder.decode(""), type);
            MobclickAgent.onEventValue(application, eventId, labelMap, 1);
        } catch (Exception e) {
            Log.i(StringDecoder.decode(""), e.toString());
        }
    }

    /**
     * Returns early when no application is available; a null params is replaced by a new local
     * map, so the device info then stays inside this method.
     */
    public static void putDeviceInfo(String eventName, Map<String, Object> params) {
        try {
            Application application = CommonApp.getInstance().getApplication();
            if (application == null) {
                return;
            }
            JSONObject deviceInfo = ReportPayloads.buildDeviceInfo(application);
            if (params == null) {
                params = new HashMap<String, Object>();
            }
            params.put(StringDecoder.decode(""), deviceInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(String eventName) {
        // Delegates with a null map, so putDeviceInfo builds its own.
        putDeviceInfo(eventName, null);
    }
}
