package com.obraren.sceneadsdk.utils;

import android.content.res.Resources;

/** Converts dp to pixels with the screen's density. */
public class PxUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
