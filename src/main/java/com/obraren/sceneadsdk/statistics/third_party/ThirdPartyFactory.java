package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** The third-party statistics channel: events are tracked through Sensors Analytics. */
public final class ThirdPartyFactory {
    private static final ThirdPartyFactory STATISTICS = new ThirdPartyFactory();

    public static ThirdPartyFactory getStatistics() {
        return STATISTICS;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).track(eventName, properties);
    }
}
