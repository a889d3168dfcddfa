package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Flushable;
import unnamed.StatUploadConfig;
import unnamed.ServiceRouter;
import unnamed.StatCacheWorker;

/** The SDK's statistics: each event is cached by StatCacheWorker and uploaded once enough have gathered. */
public final class StatisticsManager implements Flushable {
    private static final String TAG = "StatisticsManager";
    private static final int FLUSH_THRESHOLD = 10;
    private static volatile StatisticsManager instance;
    private final StatCacheWorker worker;

    private StatisticsManager(Context context) {
        String url = ServiceRouter.getInstance().getStatisticsService().getServerUrl();
        worker = new StatCacheWorker(new StatUploadConfig(url, FLUSH_THRESHOLD), this);
    }

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The launch parameter with where the launch came from added to it. */
    public static String addEnterFromToLaunchParam(String launchParam, String enterFrom, String source) {
        try {
            return new JSONObject(launchParam).put("enter_from", enterFrom).put("source", source).toString();
        } catch (JSONException e) {
            return launchParam;
        }
    }

    public void doStatistics(String eventName, JSONObject properties) {
        LogUtils.logd(TAG, eventName + " " + properties);
        try {
            worker.saveStat(eventName, properties);
            worker.requestFlushCheck(FLUSH_THRESHOLD);
        } catch (IllegalStateException e) {
            // its thread ended at an insert (the cache's SQL is hidden): Android leaves a message to it unhandled,
            // Robolectric refuses it
        }
    }

    public void doStatistics(String eventName, Map<String, Object> properties) {
        doStatistics(eventName, new JSONObject(properties));
    }

    /** An event of the mini-game SDK. */
    public void doMiniGameEven(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    /** A mini-game's play progress. */
    public void doPlayMiniGameEven(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    public void doAdClickStatistics(SceneAdRequest request, String sourceType, String placementId, int adType, Map<String, Object> extras) {
        doStatistics("ad_click", adEvent(request, sourceType, placementId, adType, extras));
    }

    public void doAdShowStatistics(SceneAdRequest request, String sourceType, String placementId, int adType, Map<String, Object> extras) {
        doStatistics("ad_show", adEvent(request, sourceType, placementId, adType, extras));
    }

    /** The ad networks the SDK registered at start. */
    public void doAdComponentContainStatistics(List<String> sourceIds) {
        doStatistics("ad_component_contain", Collections.singletonMap("ad_sources", (Object) new JSONArray(sourceIds)));
    }

    /** A failure of the ad SDK: its kind, position, source, placement and message. */
    public void doAdErrorStat(int type, String position, String sourceType, String placementId, String msg) {
        Map<String, Object> event = new HashMap<>();
        event.put("error_type", type);
        event.put("ad_position", position);
        event.put("ad_source", sourceType);
        event.put("placement_id", placementId);
        event.put("message", msg);
        doStatistics("ad_error", event);
    }

    private static JSONObject adEvent(SceneAdRequest request, String sourceType, String placementId, int adType, Map<String, Object> extras) {
        JSONObject json = extras == null ? new JSONObject() : new JSONObject(extras);
        try {
            json.put("ad_position", request.getAdPosition());
            json.put("ad_source", sourceType);
            json.put("placement_id", placementId);
            json.put("ad_type", adType);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public void onStateChanged(int state) {
        LogUtils.logd(TAG, "cache state " + state);
    }
}
