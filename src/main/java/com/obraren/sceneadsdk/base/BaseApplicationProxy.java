package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The SDK's view of the host application. */
public class BaseApplicationProxy {
    public static Context getContext() {
        return Utils.getApp();
    }
}
