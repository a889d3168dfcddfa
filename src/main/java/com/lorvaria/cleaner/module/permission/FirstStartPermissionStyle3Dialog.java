package com.lorvaria.cleaner.module.permission;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** First-start permission notice: tells the listener whether the user agreed (true) or not (false). */
public class FirstStartPermissionStyle3Dialog extends AlertDialog {

    public FirstStartPermissionStyle3Dialog(FragmentActivity activity, Function1<Boolean, Unit> onResult) {
        super(activity);
        setMessage(activity.getString(R.string.permission_dialog_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.permission_dialog_allow), (dialog, which) -> onResult.invoke(true));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.permission_dialog_later), (dialog, which) -> onResult.invoke(false));
        setOnCancelListener(dialog -> onResult.invoke(false));
    }
}
