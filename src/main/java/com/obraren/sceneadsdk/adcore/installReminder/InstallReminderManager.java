package com.obraren.sceneadsdk.adcore.installReminder;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the downloaded apps whose apk is on disk but not installed yet, until the install happens. */
public class InstallReminderManager {
    private static final InstallReminderManager INSTANCE = new InstallReminderManager();
    private final Map<String, InstallAppData> pending = new ConcurrentHashMap<>();

    public static InstallReminderManager getInstance() {
        return INSTANCE;
    }

    public void scan(InstallAppData data) {
        if (AppUtils.isAppInstall(Utils.getApp(), data.getPackageName())) {
            onAppInstalled(data.getPackageName());
        } else if (new File(data.getFilePath()).isFile()) {
            pending.put(data.getPackageName(), data);
            LogUtils.logi(null, "waiting for install: " + data.getPackageName());
        }
    }

    public void onAppInstalled(String packageName) {
        if (pending.remove(packageName) != null) {
            LogUtils.logi(null, "installed: " + packageName);
        }
    }
}
