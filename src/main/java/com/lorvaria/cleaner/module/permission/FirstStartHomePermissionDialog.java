package com.lorvaria.cleaner.module.permission;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.PermissionManager;

/** Home screen's first-start dialog: asks for all permissions; refusing reports RESULT_DENIED. */
public class FirstStartHomePermissionDialog extends AlertDialog {

    public FirstStartHomePermissionDialog(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        super(activity);
        setMessage(activity.getString(R.string.permission_dialog_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.permission_dialog_allow),
                (dialog, which) -> PermissionManager.requestAllPermissions(activity, callback));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.permission_dialog_later),
                (dialog, which) -> callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DENIED));
        setOnCancelListener(dialog -> callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DENIED));
    }
}
