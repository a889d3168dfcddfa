// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the SDK's entry: it keeps the activity its dialogs open over.
package com.mbridge.msdk.out;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static class MBridgeSDK {
        private WeakReference<Activity> dialogActivity;

        public void updateDialogWeakActivity(WeakReference<Activity> activity) {
            this.dialogActivity = activity;
        }
    }
}
