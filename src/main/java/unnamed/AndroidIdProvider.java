/*
 * Looks up a device identifier once and keeps it in a static field. It tries a channel cache when
 * a build flag allows, then the platform secure settings.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AndroidIdProvider {

    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        // Checked only after the cached value, so a value stored before this switch was turned on
        // is still returned.
        boolean disableAndroidId = ServiceRouter.getInstance().getToolConfigService().isDisableAndroidId();
        if (disableAndroidId) {
            DebugLog.debug(StringDecoder.decode(""));
            return "";
        }

        // 从 AndroidId 缓存中获取
        if (BuildConfigFlags.isEnabled()) {
            String androidId = ChannelCache.getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                cachedAndroidId = androidId;
            }
        }

        // Reached when the channel cache gave nothing or the flag is off; a null context leaves
        // the result unchanged.
        if (context != null && TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }

        return cachedAndroidId;
    }
}
