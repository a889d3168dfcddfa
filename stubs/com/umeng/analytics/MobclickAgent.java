// Stand-in for the Umeng analytics SDK's event entry (not served by any registry): it logs each event it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEventValue(Context context, String eventId, Map<String, String> labels, int value) {
        Log.i("MobclickAgent", eventId + " " + labels + " " + value);
    }
}
