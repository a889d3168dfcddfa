package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

/** Device facts and the app-store review state. */
public class DeviceStateHelper {
    public static boolean isReviewMode() {
        return AppStatePrefs.isSafeMode(AppContextHolder.getContext());
    }

    public static boolean isReviewChannel() {
        String channel = ChannelReader.getChannel(AppContextHolder.getContext());
        return !TextUtils.isEmpty(channel) && AppStatePrefs.getAuditConfig().contains(channel);
    }

    public static String getDeviceId() {
        return DeviceIdProvider.getDeviceId(AppContextHolder.getContext());
    }

    public static boolean isDeviceIdle() {
        PowerManager powerManager = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.isDeviceIdleMode();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isSilent() {
        return SilentModeChecker.isSilentMode();
    }
}
