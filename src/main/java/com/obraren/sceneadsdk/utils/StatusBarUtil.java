package com.obraren.sceneadsdk.utils;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/** Lets a dialog's window draw under a transparent status bar. */
public class StatusBarUtil {
    public static void translateDialog(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
