/*
 * Screen of buttons that each fire one notification through the notification provider held by the
 * AdManager singleton, so every style can be triggered on demand. getBinding inflates the layout,
 * initView wires one click listener per button, and initData does nothing. Each scene button calls
 * its own provider method, while the four auto buttons all call notifyAuto and differ only in the
 * decoded string they pass.
 */
package com.galbelix.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.galbelix.notification.databinding.NotificationSendActivityBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.tool.base.activity.AbstractActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.AdManager;
import unnamed.StringDecoder;

/***
 *
 * 发送通知样式
 */
public class SendNotificationActivity extends AbstractActivity<NotificationSendActivityBinding> {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in is expected to be an Activity;
     * the platform rejects this start from other contexts.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SendNotificationActivity.class));
    }

    /**
     * Context handed to the provider by every listener. It is set at the start of initView and is
     * null before that.
     */
    private SendNotificationActivity activity;

    @Override
    public NotificationSendActivityBinding getBinding(@NonNull @NotNull LayoutInflater inflater) {
        return NotificationSendActivityBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // Assigned before any listener is attached, so every click sees a non-null activity.
        activity = this;
        binding.sceneCharge.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                // Each scene button calls a different provider method with this activity as
                // context.
                instance.getNotificationProvider().notifyBoostCheck(activity);
            }
        });
        binding.sceneHotCpu.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                // The CPU cooling call is the only one given an extra value, a fixed 80f.
                instance.getNotificationProvider().notifyCpuCooling(activity, 80f);
            }
        });

        binding.sceneLockscreen.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                instance.getNotificationProvider().notifyBoost(activity);
            }
        });
        binding.sceneLowPower.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                instance.getNotificationProvider().notifyBattery(activity);
            }
        });
        binding.sceneUninstall.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                instance.getNotificationProvider().notifyJunkClean(activity);
            }
        });
        binding.autoBattery.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                // All four auto buttons call the same notifyAuto; only the decoded string argument
                // tells them apart.
                instance.getNotificationProvider().notifyAuto(activity, StringDecoder.decode(""));
            }
        });
        binding.autoBoost.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                // Same call as autoBattery with a different decoded argument.
                instance.getNotificationProvider().notifyAuto(activity, StringDecoder.decode(""));
            }
        });
        binding.autoClean.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                // Same call again, differing only in its decoded argument.
                instance.getNotificationProvider().notifyAuto(activity, StringDecoder.decode(""));
            }
        });
        binding.autoCpu.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                AdManager instance = AdManager.getInstance();
                // The last of the four notifyAuto buttons; as in the others, its decoded argument
                // is its only difference.
                instance.getNotificationProvider().notifyAuto(activity, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void initData() {

    }

}
