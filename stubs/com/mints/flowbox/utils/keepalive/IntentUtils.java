// Stand-in for the Mints flowbox keep-alive library's IntentUtils (not served by any registry): starts an activity
// from the application context, as the app does from the background.
package com.mints.flowbox.utils.keepalive;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class IntentUtils {
    public static void startActivityNew(Intent intent) {
        Utils.getApp().startActivity(intent);
    }
}
