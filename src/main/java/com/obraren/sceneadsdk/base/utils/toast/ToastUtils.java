package com.obraren.sceneadsdk.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** Makes the SDK's toasts. */
public class ToastUtils {
    private static Toast current;

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /** Shows a short toast, replacing the one still on screen. */
    public static void showSingleToast(Context context, String msg) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        current.show();
    }
}
