// Stands in for the WeChat Open SDK's WXAPIFactory (com.tencent.mm.opensdk): makes the handle to the WeChat client.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** Requests go to the WeChat client when it is installed; otherwise they are not sent. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (launch == null) {
                return false;
            }
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        };
    }
}
