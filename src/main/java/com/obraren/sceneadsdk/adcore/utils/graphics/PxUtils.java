package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/** Pixel and dp conversions of the ad SDK. */
public class PxUtils {
    public static int px2dip(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
