package com.lorvaria.cleaner.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean;

import unnamed.MmkvStore;

/**
 * App settings read from MMKV with defaults; {@link #sync()} reloads them.
 */
public class CommonSettingConfig {
    private static final String KEY_STARTUP_DURATION = "startup_duration_seconds";
    private static final String KEY_LAST_SETTING = "last_setting";
    private static final String KEY_WIDGET_DIALOG_SHOWN = "widget_dialog_shown";
    private static final int DEFAULT_STARTUP_DURATION = 5;

    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    private int startupDurationSeconds;
    private int lastSetting;

    private CommonSettingConfig() {
        sync();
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

    private static final String KEY_TOOL_A_ENABLED = "tool_a_enabled";
    private static final String KEY_TOOL_B_ENABLED = "tool_b_enabled";
    private static final String KEY_TOOL_C_ENABLED = "tool_c_enabled";
    private static final String KEY_TYPE10_CONFIG = "type10_config";

    public boolean isToolAEnabled() {
        return MmkvStore.getBoolean(KEY_TOOL_A_ENABLED);
    }

    public void setToolAEnabled(boolean enabled) {
        MmkvStore.putBoolean(KEY_TOOL_A_ENABLED, enabled);
    }

    public void setToolBEnabled(boolean enabled) {
        MmkvStore.putBoolean(KEY_TOOL_B_ENABLED, enabled);
    }

    public boolean isToolCEnabled() {
        return MmkvStore.getBoolean(KEY_TOOL_C_ENABLED);
    }

    /** The home back-ad config (JSON kept under its key), or null when none was received. */
    public Type10ConfigBean getType10Config() {
        String json = MmkvStore.getString(KEY_TYPE10_CONFIG);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, Type10ConfigBean.class);
    }

    private static final String KEY_ACTIVITY_INTERVAL_AD = "activity_interval_ad";
    private static final String KEY_NEWS_TYPE_HIDDEN = "news_type_hidden";
    private static final String KEY_STYLE_THREE_AD = "style_three_ad";

    /** The home interstitial's [ad position, least seconds since home opened, least seconds since the cold splash]. */
    public int[] getActivityIntervalAd() {
        String json = MmkvStore.getString(KEY_ACTIVITY_INTERVAL_AD);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, int[].class);
    }

    /** Whether the result page of this type has its deep-clean offer (with its reward ad). */
    public boolean hasResultPageAd(int resultType) {
        return isDeepCleanResultType(resultType);
    }

    /** Result types that offer the deep clean: junk clean (0) and boost (1). */
    public boolean isDeepCleanResultType(int resultType) {
        return resultType == 0 || resultType == 1;
    }

    public boolean isNewsTypeHidden() {
        return MmkvStore.getBoolean(KEY_NEWS_TYPE_HIDDEN);
    }

    public boolean isFlowAdEnabled() {
        return isNewsTypeHidden();
    }

    /** Whether the ad tip uses its third style. */
    public boolean isStyleThreeAd() {
        return MmkvStore.getBoolean(KEY_STYLE_THREE_AD);
    }

    public boolean isAdTipStyle3() {
        return isStyleThreeAd();
    }
}
