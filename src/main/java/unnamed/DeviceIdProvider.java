package unnamed;

import android.content.Context;

/** The id that identifies this device to statistics: its Android id. */
public class DeviceIdProvider {
    public static String getDeviceId(Context context) {
        return AndroidIdProvider.getAndroidId(context);
    }
}
