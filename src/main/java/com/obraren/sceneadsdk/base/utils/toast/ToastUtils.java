package com.obraren.sceneadsdk.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** Makes the SDK's toasts. */
public class ToastUtils {
    private static Toast singleToast;

    public static void showSingleToast(Context context, String text) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = makeText(context, text, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
