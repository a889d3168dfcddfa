package com.obraren.sceneadsdk.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import org.json.JSONObject;

/** Device helpers for statistics payloads, after Sensors Analytics' own. */
public final class StatisticsDataAUtils {
    private StatisticsDataAUtils() {
    }

    public static String getManufacturer() {
        return DeviceUtils.getManufacturer();
    }

    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }

    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        SensorsDataUtils.mergeJSONObject(source, dest);
    }
}
