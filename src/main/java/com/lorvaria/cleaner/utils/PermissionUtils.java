package com.lorvaria.cleaner.utils;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils.SimpleCallback;

/**
 * Asks for the storage permission and runs the action once it is granted.
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, Runnable onGranted) {
        com.blankj.utilcode.util.PermissionUtils.permissionGroup(PermissionConstants.STORAGE)
                .callback(new SimpleCallback() {
                    @Override
                    public void onGranted() {
                        onGranted.run();
                    }

                    @Override
                    public void onDenied() {
                        Log.i(TAG, "storage permission denied in " + activity.getLocalClassName());
                    }
                })
                .request();
    }
}
