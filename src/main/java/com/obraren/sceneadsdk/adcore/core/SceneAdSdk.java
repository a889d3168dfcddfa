package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import unnamed.AdSourceConfigCache;
import unnamed.DebugConfig;
import unnamed.MmkvStore;
import unnamed.ServiceRouter;

/** Entry of the ad SDK: operation counting, behaviour events, ad preloading and the app-install receiver. */
public class SceneAdSdk {
    private static final String KEY_OPERATION_COUNT = "scene_operation_count";
    private static boolean installReceiverRegistered;
    private static final SceneAdParams PARAMS = new SceneAdParams();
    private static final MdidInfo MDID_INFO = new MdidInfo();

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static SceneAdParams getParams() {
        return PARAMS;
    }

    public static String getPrdid() {
        return ServiceRouter.getInstance().getToolConfigService().getPrdId();
    }

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(AppUtils.getCurProcessName(context));
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static void oaid(String oaid) {
        MDID_INFO.oaid = oaid;
    }

    /** Reloads the ad sources' configuration after the user's attribution changed. */
    public static void refreshOutAdConfig() {
        LogUtils.logi(null, "refresh ad config");
        AdSourceConfigCache.reset();
    }

    /** The device's advertising ids (OAID) as the id SDK gave them. */
    public static class MdidInfo {
        private String oaid;

        public String getOaid() {
            return oaid;
        }
    }

    public static void addOperationCount() {
        MmkvStore.putInt(KEY_OPERATION_COUNT, MmkvStore.getInt(KEY_OPERATION_COUNT) + 1);
    }

    public static void triggerBehavior(int behaviorId, String params) {
        LogUtils.logi(null, "behavior " + behaviorId + " " + params);
    }

    public static void preLoadAd() {
        LogUtils.logi(null, "preload ad: no ad source to preload");
    }

    public static synchronized void registerInstallReceiver() {
        if (installReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        Utils.getApp().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                InstallReminderManager.getInstance().onAppInstalled(intent.getData().getSchemeSpecificPart());
            }
        }, filter);
        installReceiverRegistered = true;
    }
}
