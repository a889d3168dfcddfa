/*
 * Drives the launch splash screen. onCreate reads first-launch state, records analytics, routes
 * the incoming intent and runs the base class's privacy check. The overridden
 * doSomethingAfterAuditRequest then receives the audit result, loads the startup ad when the audit
 * passed, and posts the next decision to the main thread: exit, show the ad, or first offer a live
 * wallpaper and widget pin. This activity is handed to StartupView as its finish callback, and
 * finishAd may ask for device admin before exit() opens a routed page or HomeActivity and
 * finishes. onActivityResult resumes the flow after the wallpaper (1001) and device-admin (10003)
 * requests, and mHasExit limits exit() to one run.
 */
package com.lorvaria.cleaner.launch;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.CleanerSpUtil;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.home.vm.HomeViewModel;
import com.lorvaria.cleaner.module.launchad.StartupView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.launch.BaseLaunchActivity;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import unnamed.WidgetPinner;
import unnamed.ByteSizeFormatter;
import unnamed.DeviceAdminManager;
import unnamed.MainThreadRunner;
import unnamed.StringDecoder;
import unnamed.KotlinUnit;
import unnamed.AdAuditHelper;
import unnamed.PrivacyInitializer;
import unnamed.PullUpManager;
import unnamed.ActionLogger;
import unnamed.BehaviorParamBuilder;
import unnamed.IntentLauncher;
import unnamed.AppContextHolder;
import unnamed.ConfigRequester;
import unnamed.LaunchHelper;
import unnamed.AppAdConfigFetcher;
import unnamed.LaunchCallback;
import unnamed.PerfTimer;
import unnamed.ArouterNavigator;
import unnamed.IntentRouter;
import unnamed.AppStatePrefs;
import unnamed.SdkComponentManager;
import unnamed.DeviceStateHelper;
import unnamed.BackgroundStateManager;
import unnamed.ExperimentManager;
import unnamed.ChannelReader;
import unnamed.SensorsAnalyticsTracker;
import unnamed.JunkSizeHolder;
import unnamed.MemoryInfo;
import unnamed.AdStats;
import unnamed.BoostEngine;
import unnamed.WidgetPinHelper;
import unnamed.AppEventTracker;
import unnamed.ActivityNavigator;
import unnamed.StartupConfig;
import kotlin.jvm.functions.Function1;
import unnamed.MmkvStore;
import unnamed.AppFlagStore;
import unnamed.WallpaperHelper;

@Route(path = "/app/CleanerADStartActivity")
public class CleanerADStartActivity extends BaseLaunchActivity implements LaunchCallback {
    private static final String INIT_MAIN_SERVICE_TASK = StringDecoder.decode("");
    private static final String APP_START_LOG = StringDecoder.decode("");
    private static final String DENIED_READ_PHONE_STATE = StringDecoder.decode("");
    private static final String DENIED_READ_EXTERNAL_STORAGE = StringDecoder.decode("");
    public static final String JUMP_TO = StringDecoder.decode("");
    public static final String JUMP_FROM = StringDecoder.decode("");
    public static final String JUMP_DATA = StringDecoder.decode("");
    public static boolean isPullUpStarScreenAd = false;

    private StartupView mStartupView;
    /**
     * Starts true and is replaced in onCreate by AppStatePrefs.isFirstLaunch. setWallpaperIfNeed
     * and the wallpaper result branch of onActivityResult read it to pick which variant they
     * report.
     */
    private boolean mIsFirst = true;

    /**
     * 通过路由，页面跳转
     */
    @Autowired(name = "routeUri")
    public Uri routeUri = null;

    /**
     * 通过路由，页面跳转 路径
     */
    @Autowired(name = "path")
    public String path = null;

    @Autowired(name = "from")
    public String from = null;

    /**
     * Copied into the HomeActivity intent under JUMP_DATA by gotoHomeActivity.
     */
    @Autowired
    public String jumpData = null;

    private boolean isWaitingOAID = false;
    private boolean toggleKey = true;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long TIME_24_HOUR = 24 * 3600 * 1000;

    private IAccountService accountProvider;

    public static final String HOME_ACTION = StringDecoder.decode("");

    /**
     * Compared against the JUMP_FROM int extra in initData and exit: 1 sends control through
     * checkHomeActivity, and 2 also reports the widget action.
     */
    public static final int JUMP_FROM_TYPE_NOTIFICATION = 1;
    public static final int JUMP_FROM_TYPE_WIDGET = 2;

    /**
     * Set on the first pass through exit(). finishAd, the device-admin callback and
     * onActivityResult can each reach exit(), and later calls return at once.
     */
    private boolean mHasExit;

    private boolean isRegisterCleaner = false;

    /**
     * Passed to applyLiveWallpaper and matched in onActivityResult to continue the flow after the
     * wallpaper picker returns.
     */
    public static final int REQUEST_CODE_SET_WALLPAPER = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(-1,-1);
        PerfTimer.startTiming();
        ChannelReader.getChannel(this);
        CleanerSpUtil.INSTANCE.init();
        LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode("") + toString());
        // On API 21 and above the window draws its own system bar backgrounds with a transparent
        // status bar. Older versions fall back to the translucent-status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(com.lorvaria.home.R.layout.activity_cleaner_start_normal);
        checkPullUpSuccess();
        mStartupView = findViewById(com.lorvaria.home.R.id.start_up_view);
        // StartupView keeps this activity as its finish callback, so it can hand control back
        // through finishAd.
        mStartupView.setFinishCallback(this);

        // Must be set before the audit callback runs, because setWallpaperIfNeed and
        // onActivityResult read mIsFirst.
        mIsFirst = AppStatePrefs.isFirstLaunch(getApplication());

        AppEventTracker.trackFirstLaunch(mIsFirst);
        SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
        AdStats.reportPage(StringDecoder.decode(""));
        ActionLogger.logEvent(StringDecoder.decode(""));
        ActionLogger.logEvent(StringDecoder.decode(""));
        ActionLogger.logEvent(StringDecoder.decode(""));
        boolean savepowerGuide = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // The forced config request with argument 2 runs only when the boolean extra is true and
        // device admin is already active.
        if (savepowerGuide && DeviceAdminManager.isDeviceAdminActive(this)) {
            SdkComponentManager.requestConfigForce2(2);
        }
        IntentRouter.handleIntent(getIntent());
        // The current time is written only while the stored value is 0, so the first recorded time
        // survives later launches.
        if (MmkvStore.getLong(StringDecoder.decode("")) == 0) {
            MmkvStore.putLong(StringDecoder.decode(""),System.currentTimeMillis());
        }
        initData();
        SceneAdSdk.addOperationCount();
        checkPrivacy();
        AppEventTracker.trackStep(StringDecoder.decode(""));
        recordTimeAndCount();
        if (getIntent() != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            AppFlagStore.setNeedShowAd(true);
            SensorsAnalyticsTracker.trackEvent(StringDecoder.decode(""));
        }
        if (NotificationActionReceiver.actionHandled) {
            NotificationActionReceiver.actionHandled = false;
        } else {
            AppFlagStore.setNeedShowAd(true);
        }
        // Total RAM and the first value of the junk pair are each split into number and unit
        // parts. The parts are concatenated into two strings for AdStats.
        Pair<String, String> ramPair = ByteSizeFormatter.INSTANCE.formatBytesParts(MemoryInfo.INSTANCE.getTotalBytes());
        Pair<String, String> cachePair = ByteSizeFormatter.INSTANCE.formatBytesParts(JunkSizeHolder.INSTANCE.getJunkPair().getFirst());
        AdStats.reportPair(ramPair.getFirst()+ramPair.getSecond(), cachePair.getFirst()+cachePair.getSecond());
    }

    private void checkPullUpSuccess() {
        // The extra defaults to false when absent, so only an explicit true is reported.
        boolean pullUpSuccess = getIntent().getBooleanExtra(StringDecoder.decode(""),false);
        LogUtils.logTag(StringDecoder.decode(""),StringDecoder.decode("")+pullUpSuccess);
        if (pullUpSuccess){
            AppEventTracker.trackSimple(StringDecoder.decode(""));
        }
    }

    private void initData() {
        // -1 marks a missing extra. Only jumps from widget type 2 are reported at this point.
        // exit() later handles both notification and widget jumps.
        int jumpTo = getIntent().getIntExtra(JUMP_TO,-1);
        if (jumpTo != -1){
            int jumpFrom = getIntent().getIntExtra(JUMP_FROM, -1);
            if (jumpFrom == JUMP_FROM_TYPE_WIDGET) {
                WidgetPinHelper.reportByType(jumpTo);
            }
        }
        AppStatePrefs.setLaunchTime(System.currentTimeMillis());
        BoostEngine.getInstance(this).start();
        // Clears the startup flag for the application context on every launch, after BoostEngine
        // has been started.
        AppStatePrefs.setStartupEnabled(getApplicationContext(), false);
    }

    private void recordTimeAndCount() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // getIntent() is not replaced here, so later reads of the jump and route extras still see
        // the original launch intent.
        super.onNewIntent(intent);
        IntentLauncher.isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on the first resume only, and later resumes leave it false. The ad state is
        // refreshed on every resume.
        if (toggleKey) {
            toggleKey = false;
        }
        AppFlagStore.refreshAdState();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppStatePrefs.setActivityPaused(AppContextHolder.getContext(), false);
    }


    @Override
    public void loadAd() {
    }

    @Override
    public void doSomethingAfterAuditRequest(boolean isAuditFail) {
        ActionLogger.log(StringDecoder.decode(""));
        DeviceAdminManager.clearAdminIfBlocked(this);
        if (!isAuditFail) {
            loadAdEvent();
            NewNotificationManager.getInstance().refreshIfNeeded();
        } else {
            PullUpManager.getInstance().unregisterReceiver(this);
            AdAuditHelper.INSTANCE.release();
            PrivacyInitializer.init(getApplication(), true);
        }

        AppStatePrefs.setAuditResult(this, isAuditFail);
        LaunchHelper.onAuditFinished(this, null);
        String config = isAuditFail ? StringDecoder.decode("") : StringDecoder.decode("");
        if (!isAuditFail) {
            // The remote config request runs only after a passed audit, and its error callback
            // ignores failures.
            ConfigRequester.getInstance().fetch(json -> AppStatePrefs.onAuditConfig(json.getString(StringDecoder.decode(""))),
                    error -> {
                    });
        }
        AppAdConfigFetcher.getInstance().fetchConfigs(isSuccess -> {});
        if (isAuditFail) {
            // 审核失败 打点
            AdStats.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            ExperimentManager.INSTANCE.setEnabled(false);
        }
        AdStats.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), config);
        // A throwaway HomeViewModel on the application instance is created only to start loading
        // the tab data from the network.
        new HomeViewModel(CommonApp.getInstance().getApplication()).loadTabDataFromNet();
        // This chain requests no permission: applyStoragePermission calls applyLocationPermission,
        // which posts runUserAbProgressTask and from there gotoUserAbProgress.
        applyStoragePermission();
        preAd();
        SceneAdSdk.triggerBehavior(10328, BehaviorParamBuilder.INSTANCE.toParams(ByteSizeFormatter.INSTANCE.toGigabytes(MemoryInfo.INSTANCE.getTotalBytes())));
        SceneAdSdk.triggerBehavior(10329, BehaviorParamBuilder.INSTANCE.toParamsLong(ByteSizeFormatter.INSTANCE.toGigabytes(JunkSizeHolder.INSTANCE.getJunkPair().getFirst())));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding happens only when isRegisterCleaner is true, because unbindService on a
        // connection that was never bound throws.
        if (mServiceConn != null && isRegisterCleaner) {
            unbindService(mServiceConn);
        }
    }

    private void preAd(){
        AppFlagStore.isAdAllowed();
        AppFlagStore.isAdAllowed();
    }

    private void applyStoragePermission() {
        applyLocationPermission();
    }

    private void applyLocationPermission() {
        // Posting to the main thread queue lets the rest of doSomethingAfterAuditRequest finish
        // before gotoUserAbProgress decides the next screen.
        MainThreadRunner.post(()-> runUserAbProgressTask());
    }

    private void exit() {
        LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mHasExit) {
            return;
        }
        mHasExit = true;
        ActionLogger.log(StringDecoder.decode(""));
        SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
        AppEventTracker.trackStep(StringDecoder.decode(""));
        ChannelReader.getChannel(this);
        AppFlagStore.isAdAllowed();
        // When ads are allowed and the device is not idle, a route is opened with a false boolean
        // extra, a page is opened, and the splash finishes. The home and jump branches below are
        // skipped.
        if (AppFlagStore.isAdAllowed() && !DeviceStateHelper.isDeviceIdle()) {
            AppEventTracker.trackStep(StringDecoder.decode(""));
            ArouterNavigator.getInstance().build(StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), false).greenChannel().navigation();
            AppEventTracker.trackStep(StringDecoder.decode(""));
            ActivityNavigator.openPage(getApplicationContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
            return;
        }

        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        // Intent jumps take priority over routeUri and path. Notification jumps call
        // checkHomeActivity, widget jumps also report the action, and any other source opens home
        // with isOperate true.
        if (jumpTo != -1) {
            LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode(""));
            int jumpFrom = getIntent().getIntExtra(JUMP_FROM, -1);
            if (jumpFrom == JUMP_FROM_TYPE_NOTIFICATION) {
                checkHomeActivity();
            } else if (jumpFrom == JUMP_FROM_TYPE_WIDGET) {
                checkHomeActivity();
                WidgetPinHelper.reportWidgetAction(this, jumpTo);
            } else {
                gotoHomeActivity(true);
            }
            return;
        }
        // routeUri wins over path when both are set. Either route is opened first, then
        // gotoHomeActivity also starts HomeActivity, so both screens are launched.
        if (routeUri != null) {
            LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode("") + routeUri.toString());
            ArouterNavigator.getInstance().build(routeUri).greenChannel().navigation();
        } else if (path != null) {
            LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode("") + path);
            ArouterNavigator.getInstance().build(path).greenChannel().navigation();
        }
        gotoHomeActivity(true);
    }

    private void gotoHomeActivity(boolean isOperate) {
        Boolean isFromLightningClear = getIntent().getBooleanExtra(StringDecoder.decode(""),false);
        boolean isFromClearMemory = getIntent().getBooleanExtra(StringDecoder.decode(""),false);
        Intent intent = new Intent(CleanerADStartActivity.this, HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets getApplicationContext-style launches work and starts
        // HomeActivity as a task root when none exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""),isOperate);
        intent.putExtra(StringDecoder.decode(""),from);
        intent.putExtra(CleanerADStartActivity.JUMP_DATA,jumpData);
        intent.putExtra(StringDecoder.decode(""),isFromLightningClear);
        intent.putExtra(StringDecoder.decode(""),isFromClearMemory);
        // putExtras copies every original extra after the explicit ones. A same-named key in the
        // launch intent therefore overwrites the values set above.
        intent.putExtras(getIntent());
        startActivity(intent);
        // Finishing removes the splash from the back stack once home has been started.
        finish();
    }

    private void checkHomeActivity() {
        // With no top activity, or with TestMainActivity already in the stack, this returns
        // without opening home. In both cases exit() also returns without finishing the splash.
        if (AppContextHolder.getTopActivity(getApplicationContext()) == null){
            return;
        }
        if (ActivityUtils.isActivityExistsInStack(TestMainActivity.class)) {
            return;
        }
        gotoHomeActivity(false);
    }

    private void loadAdEvent() {
        mStartupView.loadAd();
    }

    private void gotoUserAbProgress() {
        // Safe mode exits straight away. When ads are not allowed, the startup ad is shown.
        // Otherwise the wallpaper step runs first.
        if (AppStatePrefs.isSafeMode(this)) {
            exit();
        } else if (!AppFlagStore.isAdAllowed()) {
            showAd();
        } else {
            setWallpaperIfNeed();
        }
    }

    private void setWallpaperIfNeed() {
        // The source label depends on mIsFirst, so first and later launches report differently.
        StartupConfig.source = StringDecoder.decode(mIsFirst ? "" : "");
        // If no wallpaper is set yet, the live wallpaper picker opens with request code 1001 and
        // onActivityResult continues the flow. Otherwise the ad is shown directly.
        if (!AppFlagStore.isWallpaperSet()) {
            LogUtils.logTag(APP_START_LOG, StringDecoder.decode(""));
            AdStats.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            WallpaperHelper.getInstance().applyLiveWallpaper(this, REQUEST_CODE_SET_WALLPAPER);
            // The widget pin dialog is skipped on Vivo and Xiaomi, but it is still marked as shown
            // on every ROM.
            if (!RomUtils.isVivo() && !RomUtils.isXiaomi()) {
                showWidgetDialog();
            }
            CommonSettingConfig.getInstance().setWidgetDialogShown();
        } else {
            showAd();
        }
    }

    private void showWidgetDialog() {
        // Runs 200 ms later on the main thread, after the wallpaper picker has been launched.
        MainThreadRunner.postDelayed(()->logAndPinWidgetIfNeeded(), 200L);
    }

    private void logAndPinWidgetIfNeeded() {
        int widgetAddCount = AppFlagStore.getWidgetAddCount();
        LogUtils.log(StringDecoder.decode("") + AppStatePrefs.isSafeMode(this));
        LogUtils.log(StringDecoder.decode("") + AppFlagStore.isAdAllowed());
        LogUtils.log(StringDecoder.decode("") + widgetAddCount);
        LogUtils.log(StringDecoder.decode("") + widgetAddCount);
        LogUtils.log(StringDecoder.decode("") + WidgetClearBoostBatteryUpdateUtil.INSTANCE.hasWidgetAdded(this, WidgetClearBoostBattery4X1.class));
        // Pinning needs all four conditions: not in safe mode, ads allowed, a stored count below 1
        // and no 4X1 widget added yet. The count goes up before the request, so a declined pin
        // still counts. For example, count 0 becomes 1, and later launches skip pinning.
        if (!AppStatePrefs.isSafeMode(this) && AppFlagStore.isAdAllowed() && widgetAddCount < 1 && !WidgetClearBoostBatteryUpdateUtil.INSTANCE.hasWidgetAdded(this, WidgetClearBoostBattery4X1.class)) {
            AppFlagStore.setWidgetAddCount(widgetAddCount + 1);
            WidgetPinner.requestPinWidget(this, WidgetClearBoostBattery4X1.class);
            AdStats.reportSimple(StringDecoder.decode(""), null);
        }
    }

    private void showAd() {
        ActionLogger.log(StringDecoder.decode(""));
        mStartupView.showAdIfReady();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finishAd() {
        // When ads are allowed, this exits at once. Otherwise, if the admin guide is required,
        // admin is inactive and the ROM is Vivo, Huawei or has a name containing the decoded
        // marker, device admin is requested. exit() runs only if that request reports failure.
        if (AppFlagStore.isAdAllowed()) {
            exit();
        } else if (AppFlagStore.isAdminGuideRequired() && !DeviceAdminManager.isDeviceAdminActive(this) && (RomUtils.isVivo() || RomUtils.isHuawei() || RomUtils.getRomInfo().getName().toLowerCase().contains(StringDecoder.decode("")))) {
            DeviceAdminManager.INSTANCE.checkAndRequestAdmin(this, false, new Function1<Boolean, KotlinUnit>() {
                @Override
                public KotlinUnit invoke(Boolean isSuccess) {
                    if (!isSuccess) {
                        exit();
                    }
                    return null;
                }
            });
            // Runs right after the request starts, not after its result arrives.
            AppFlagStore.setAdminGuideShown(false);
        } else {
            exit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode);
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            AppEventTracker.trackWithValue(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
            boolean isSuccess = false;
            // Success is judged by whether the live wallpaper is now active, not by resultCode. A
            // set wallpaper is remembered so setWallpaperIfNeed skips the picker next time.
            if (WallpaperHelper.getInstance().isLiveWallpaperActive(this)) {
                isSuccess = true;
                AppFlagStore.setWallpaperSet(true);
                LogUtils.logTag(StringDecoder.decode(""), StringDecoder.decode(""));
                AppEventTracker.trackWithValue(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
                AppEventTracker.trackStep(StringDecoder.decode(""));
            } else {
                // 壁纸设置失败
                AppEventTracker.trackStep(StringDecoder.decode(""));
                AppEventTracker.trackStep(StringDecoder.decode(""));
            }
            SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), isSuccess);
            AppEventTracker.trackStep(StringDecoder.decode(""));
            // On Vivo, Huawei or a matching ROM without active admin, admin is requested and the
            // ad is shown only if that fails. Otherwise the ad is shown right away.
            if (!DeviceAdminManager.isDeviceAdminActive(this) && (RomUtils.isVivo() || RomUtils.isHuawei() || RomUtils.getRomInfo().getName().toLowerCase().contains(StringDecoder.decode("")))) {
                DeviceAdminManager.INSTANCE.checkAndRequestAdmin(this, AppFlagStore.isAdAllowed(), new Function1<Boolean, KotlinUnit>() {
                    @Override
                    public KotlinUnit invoke(Boolean isSuccess) {
                        if (!isSuccess) {
                            showAd();
                        }
                        return null;
                    }
                });
            } else {
                showAd();
            }
        }
        // This check is separate from the 1001 branch. Inactive admin falls back to
        // IntentRouter.handleDefault, and active admin forces config request 1. Then the ad is
        // shown when ads are allowed, or the guide is flagged as showing and the splash exits.
        if (requestCode == 10003) {
            if (!DeviceAdminManager.isDeviceAdminActive(this)) {
                IntentRouter.handleDefault();
            } else {
                SdkComponentManager.requestConfigForce2(1);
            }
            if (AppFlagStore.isAdAllowed()) {
                showAd();
            } else {
                BackgroundStateManager.getInstance().setGuideShowing(true);
                exit();
            }
        }
    }

    private void runUserAbProgressTask() {
        gotoUserAbProgress();
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
