package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device ids of the ad SDK (GUID, OUID, AUID, DUID): each made once and kept in the SDK's prefs, and given only once
 * the user has accepted the privacy terms (recorded in the same prefs).
 */
public class AdDeviceIdProvider {
    private static final String PREFS = "ad_device_id";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    public boolean isPrivacyAccepted(Context context) {
        return prefs(context).getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public synchronized String getId(Context context, String type) {
        if (!isPrivacyAccepted(context)) {
            return null;
        }
        String id = prefs(context).getString(type, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(type, id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Holds the one provider. */
    public static class AdDeviceIdProviderHolder {
        public static final AdDeviceIdProvider idProvider = new AdDeviceIdProvider();
    }
}
