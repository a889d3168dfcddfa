package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The device block of the app's reports: brand, model, OS version, Android ID and network type. */
public class ReportPayloads {
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject device = new JSONObject();
        try {
            device.put("brand", DeviceInfoUtils.getBrand())
                    .put("model", DeviceInfoUtils.getModel())
                    .put("os_version", DeviceInfoUtils.getOsVersion())
                    .put("android_id", DeviceInfoUtils.getAndroidId(context))
                    .put("network", DeviceInfoUtils.getNetworkType(context));
        } catch (JSONException ignored) {
        }
        return device;
    }
}
