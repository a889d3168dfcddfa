package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/** Constants of the SDK. */
public interface IConstants {

    /** Paths. */
    interface oo0o0Oo {
        /** Folder that downloaded files are saved in. */
        String OooO0o0 = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}
