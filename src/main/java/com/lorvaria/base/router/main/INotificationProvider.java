package com.lorvaria.base.router.main;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the notification module: scene, auto and permanent notifications. */
public interface INotificationProvider extends IProvider {
    void notifyJunkClean(Context context);

    void notifyBoostCheck(Context context);

    void notifyBattery(Context context);

    void onCleanFinished(String notifyFrom);

    void notifyCpuCooling(Context context, float cpuTemperature);

    void updatePermanentNotification(Context context, int redDotIndex, Boolean isBatteryStatusChanged,
                                     Boolean isChargingAnim, int notifyFrom);

    void notifyBoost(Context context);

    void showBottomAdCard(Context context);

    void stop();

    void notifyAuto(Context context, String module);

    void startScheduler();

    void registerReceiver(Application application);

    void startService(Application application);
}
