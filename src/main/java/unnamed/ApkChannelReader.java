package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the channel and other values that the APK carries as manifest meta-data. */
public class ApkChannelReader {
    private static final String KEY_CHANNEL = "channel";

    public static String readChannel(Context context) {
        return readValue(context, KEY_CHANNEL);
    }

    public static String readValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
