package unnamed;

import android.os.Build;

/** Tag naming this device model in log events. */
public class DeviceSettings {
    public static String getDeviceTag() {
        return Build.MODEL;
    }
}
