package com.lorvaria.cleaner.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;

import unnamed.MmkvStore;

/**
 * App settings read from MMKV with defaults; {@link #sync()} reloads them.
 */
public class CommonSettingConfig {
    private static final String KEY_STARTUP_DURATION = "startup_duration_seconds";
    private static final String KEY_LAST_SETTING = "last_setting";
    private static final String KEY_WIDGET_DIALOG_SHOWN = "widget_dialog_shown";
    private static final int DEFAULT_STARTUP_DURATION = 5;
    private static final String KEY_HIDE_ALL_AD = "hide_all_ad";
    private static final String KEY_PHONE_SPEED_TASK = "phone_speed_task";

    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    private int startupDurationSeconds;
    private int lastSetting;

    private CommonSettingConfig() {
        sync();
    }

    /** Whether the server's settings hide all ads. */
    public boolean isHideAllAd() {
        return MmkvStore.getBoolean(KEY_HIDE_ALL_AD, false);
    }

    public HomeDataBean.PhoneSpeedTask getPhoneSpeedTask() {
        String json = MmkvStore.getString(KEY_PHONE_SPEED_TASK);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, HomeDataBean.PhoneSpeedTask.class);
    }

    public void setPhoneSpeedTask(HomeDataBean.PhoneSpeedTask task) {
        MmkvStore.putString(KEY_PHONE_SPEED_TASK, JSON.toJSONString(task));
    }

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    public void sync() {
        startupDurationSeconds = MmkvStore.getInt(KEY_STARTUP_DURATION, DEFAULT_STARTUP_DURATION);
        lastSetting = MmkvStore.getInt(KEY_LAST_SETTING);
    }

    public int getStartupDurationSeconds() {
        return startupDurationSeconds;
    }

    public int getLastSetting() {
        return lastSetting;
    }

    public void setWidgetDialogShown() {
        MmkvStore.putBoolean(KEY_WIDGET_DIALOG_SHOWN, true);
    }
}
