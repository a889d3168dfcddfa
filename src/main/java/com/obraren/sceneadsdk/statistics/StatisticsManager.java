package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's statistics: events are logged. */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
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
        Log.i(TAG, eventName + " " + properties);
    }
}
