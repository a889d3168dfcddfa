package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** The SDK's statistics: events are logged. */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String eventName, JSONObject properties) {
        Log.i(TAG, eventName + " " + properties);
    }
}
