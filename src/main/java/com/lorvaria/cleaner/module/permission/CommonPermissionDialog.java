package com.lorvaria.cleaner.module.permission;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.PermissionManager;

/** Asks again for the permission groups that were refused; refusing reports RESULT_DENIED. */
public class CommonPermissionDialog extends AlertDialog {

    public CommonPermissionDialog(FragmentActivity activity, PermissionManager.PermissionCallback callback, int... group) {
        super(activity);
        setMessage(activity.getString(R.string.permission_dialog_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.permission_dialog_allow),
                (dialog, which) -> PermissionManager.requestPermissions(activity, callback, group));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.permission_dialog_later),
                (dialog, which) -> callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DENIED));
        setOnCancelListener(dialog -> callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DENIED));
    }
}
