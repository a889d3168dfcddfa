package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the ad SDK. */
public class ViewUtils {
    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
