package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;

/** Binding for notification_send_activity: one button per scene and auto notification. */
public final class NotificationSendActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button sceneCharge;
    public final Button sceneHotCpu;
    public final Button sceneLockscreen;
    public final Button sceneLowPower;
    public final Button sceneUninstall;
    public final Button autoBattery;
    public final Button autoBoost;
    public final Button autoClean;
    public final Button autoCpu;

    private NotificationSendActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        sceneCharge = rootView.findViewById(R.id.scene_charge);
        sceneHotCpu = rootView.findViewById(R.id.scene_hot_cpu);
        sceneLockscreen = rootView.findViewById(R.id.scene_lockscreen);
        sceneLowPower = rootView.findViewById(R.id.scene_low_power);
        sceneUninstall = rootView.findViewById(R.id.scene_uninstall);
        autoBattery = rootView.findViewById(R.id.auto_battery);
        autoBoost = rootView.findViewById(R.id.auto_boost);
        autoClean = rootView.findViewById(R.id.auto_clean);
        autoCpu = rootView.findViewById(R.id.auto_cpu);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.notification_send_activity, null, false);
        return new NotificationSendActivityBinding((LinearLayout) root);
    }
}
