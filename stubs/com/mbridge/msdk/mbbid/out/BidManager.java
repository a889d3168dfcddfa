// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the buyer id of server-side bidding.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.provider.Settings;

public class BidManager {
    public static String getBuyerUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
