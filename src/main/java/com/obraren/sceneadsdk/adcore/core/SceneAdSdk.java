package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IModuleInsideGuideService;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountCancelManager;
import unnamed.ActionHandler;
import unnamed.ActiveSessionTracker;
import unnamed.ActivityUsageTimer;
import unnamed.AdSourceConfigCache;
import unnamed.AdJumpHandler;
import unnamed.CrashReportConfigurator;
import unnamed.DebugConfig;
import unnamed.JddFirstCoinHandler;
import unnamed.LaunchDialogHandler;
import unnamed.OaidHelper;
import unnamed.PluginManager;
import unnamed.QzxSignInHandler;
import unnamed.SensorsDataHelper;
import unnamed.SignInUriHandler;
import unnamed.WebViewJumpHandler;
import unnamed.MmkvStore;
import unnamed.ServiceRouter;

/** Entry of the ad SDK: operation counting, behaviour events, ad preloading and the app-install receiver. */
public class SceneAdSdk {
    private static final String KEY_OPERATION_COUNT = "scene_operation_count";
    private static final String KEY_USER_IDENTIFY = "scene_user_identify";
    private static final String KEY_START_FROM = "scene_start_from";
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

    public static String getCurrentProcessName(Context context) {
        return AppUtils.getCurProcessName(context);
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

    public static void updateUserIdentify(String identify) {
        MmkvStore.putString(KEY_USER_IDENTIFY, identify);
    }

    public static void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
        ModuleService.getService(ISupportService.class).showSignInDialog(JSON.toJSONString(bean), path);
    }

    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
        ModuleService.getService(ISupportService.class).LaunchGeneralDialog(getApplication(), bean.getReward(), bean.getMoreBtnText(), path);
    }

    /** Opens an SDK page from a unified-jump command: the first handler that takes the command acts on it. */
    public static void launch(Context context, String params) {
        ActionHandler[] handlers = {new SignInUriHandler(), new QzxSignInHandler(), new LaunchDialogHandler(),
                new JddFirstCoinHandler(), new WebViewJumpHandler(), new AdJumpHandler(),
                new unnamed.AdDownloadHandler()};
        for (ActionHandler handler : handlers) {
            if (handler.handle(context, params)) {
                return;
            }
        }
    }

    /** Whether the user's account was cancelled (the server said so on device activation). */
    public static boolean checkUserLogoutOffline() {
        return AccountCancelManager.getInstance().isCancelled();
    }

    public static void openLogoutPage(Activity activity) {
        LogoutHintActivity.start(activity);
    }

    public static String createRequestHeaderStr(Context context) {
        return NetSeverUtils.getPheadJson(context).toString();
    }

    public static String getSDKStatusJson(Context context) {
        JSONObject status = new JSONObject();
        try {
            status.put("debug", isDebug()).put("mainProcess", isMainProcess(context)).put("startFrom", MmkvStore.getString(KEY_START_FROM));
        } catch (JSONException ignored) {
        }
        return status.toString();
    }

    public static void setStartFrom(String startFrom) {
        MmkvStore.putString(KEY_START_FROM, startFrom);
    }

    public static void addOperationCount() {
        MmkvStore.putInt(KEY_OPERATION_COUNT, MmkvStore.getInt(KEY_OPERATION_COUNT) + 1);
    }

    /** Starts the SDK's services in the main process: crash reports (first, so that Sensors' crash handler hands crashes
     *  on to them), Sensors, the activity usage and session trackers, OAID with the attribution stages it dispatches, the
     *  plugins of the params' ad id and the inside guide's check. */
    public static void start(Application application) {
        CrashReportConfigurator.init(application);
        SensorsDataHelper.initSensorsData(application, true, isDebug());
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        application.registerActivityLifecycleCallbacks(new ActivityUsageTimer(launcher.getComponent().getClassName()));
        application.registerActivityLifecycleCallbacks(new ActiveSessionTracker());
        OaidHelper.getInstance(application).fetchOaid(application, null);
        PluginManager.getInstance(application).loadPlugins(application, PARAMS.getAdId(), null);
        IModuleInsideGuideService insideGuide = ModuleService.getService(IModuleInsideGuideService.class);
        InsideGuideDetail guide = insideGuide.check();
        if (guide != null) {
            insideGuide.download();
        }
        LogUtils.logi(null, "SDK started: crash reports, Sensors, activity usage and session trackers, OAID, plugins of ad id "
                + PARAMS.getAdId() + ", inside guide " + (guide == null ? "(no guide)" : guide.getPackageName()));
    }

    /** Sends a behaviour of the user (its id and parameters) as a statistics event. */
    public static void triggerBehavior(int behaviorId, String params) {
        try {
            StatisticsManager.getIns(getApplication()).doStatistics("behavior", new JSONObject(params).put("behavior_id", behaviorId));
        } catch (JSONException e) {
            LogUtils.loge(null, e);
        }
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
