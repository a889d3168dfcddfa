/*
 * Caches the privacy-acceptance result from the id provider in AdFlags and marks the SDK
 * initialized. Every other method throws a RuntimeException until init has run. The four id
 * getters differ only in the id type string they pass to the provider's getId, each with the
 * application context.
 */
package unnamed;

import android.content.Context;

/**
 * SDK初始化器
 */
public class AdDeviceIdInitializer {

    public static void init(Context context) {
        // Privacy state is read only here, so isEnabled reports the value from the last init call.
        AdFlags.privacyAccepted = ((AdDeviceIdProvider.AdDeviceIdProviderHolder) null).idProvider.isPrivacyAccepted(context.getApplicationContext());
        AdFlags.initialized = true;
    }

    /**
     * 判断隐私是否通过，判断广告是否可用
     */
    public static boolean isEnabled() {
        // Throwing instead of returning false keeps use before init from looking the same as
        // privacy being refused.
        if (!AdFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return AdFlags.privacyAccepted;
    }

    public static String getGuid(Context context) {
        if (!AdFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((AdDeviceIdProvider.AdDeviceIdProviderHolder) null).idProvider.getId(context.getApplicationContext(), "GUID");
    }

    public static String getOuid(Context context) {
        if (!AdFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((AdDeviceIdProvider.AdDeviceIdProviderHolder) null).idProvider.getId(context.getApplicationContext(), "OUID");
    }

    public static String getAuid(Context context) {
        if (!AdFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((AdDeviceIdProvider.AdDeviceIdProviderHolder) null).idProvider.getId(context.getApplicationContext(), "AUID");
    }

    public static String getDuid(Context context) {
        if (!AdFlags.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((AdDeviceIdProvider.AdDeviceIdProviderHolder) null).idProvider.getId(context.getApplicationContext(), "DUID");
    }
}
