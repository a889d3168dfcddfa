/*
 * Application class that initialises the router and the bootstrap SDK, giving it a notification
 * config that launches CleanerADStartActivity. Only in the main process does it start the ad SDK
 * and track activity lifecycles. The tracking counts activities between onStart and onStop to
 * detect when the whole app moves to the foreground or the background, and it reports each switch
 * to BackgroundStateManager and ActivityStackManager. On a return to the foreground, the started
 * activity's class name is matched against decoded substrings, and the match decides whether
 * BackgroundStateManager stays active. Its onForeground is called only after the app has been in
 * the background at least once.
 */
package com.lorvaria.cleaner.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.elravo.keeplivedemo.NotificationConfig;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.permission.activity.GuideOpenActivity;
import com.lorvaria.cleaner.module.home.permission.activity.PermissionListActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import unnamed.ActivityStackManager;
import unnamed.UserActionMonitor;
import unnamed.ArouterNavigator;
import unnamed.BackgroundStateManager;
import unnamed.SdkBootstrap;
import unnamed.StringDecoder;
import unnamed.WeixinAuth;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate and compared with the package name to tell the main process from the others.
     */
    public String mCurProcessName = "";
    /**
     * 已启动未停止的Activity数量
     */
    private int mCount;
    /**
     * 记录进入前台时的时间戳
     */
    private long mStartTime = System.currentTimeMillis();
    /**
     * 记录上次退出前台时的时间
     */
    private long mLastStopTime = -1;

    /**
     * 初始化Activity生命周期管理器
     */
    private void initActivityMonitor() {
        // Created and registered before the lifecycle callbacks so that onActivityStarted can call
        // resumeReport on it.
        final UserActionMonitor activityTracker = UserActionMonitor.getInstance(this);
        activityTracker.register();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String classActivity = activity.getLocalClassName();
                // Only activities whose local class name contains one of three decoded substrings
                // go onto the ActivityStackManager stack; the WeixinAuth class is excluded even
                // when it matches.
                boolean isFromCleaningAnimatorActivity = classActivity.contains(StringDecoder.decode(""));
                boolean fromCleanActivity = classActivity.contains(StringDecoder.decode(""));
                boolean resultActivity = classActivity.contains(StringDecoder.decode(""));
                if(isFromCleaningAnimatorActivity || fromCleanActivity || resultActivity){

                    if (TextUtils.equals(WeixinAuth.class.getCanonicalName(), classActivity)) {
                        return;
                    }
                    ActivityStackManager.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Android starts the next activity before stopping the previous one, so mCount
                // stays above zero while switching screens and reaches 1 here only when the app
                // comes to the foreground.
                mCount++;
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());
                if (mCount == 1) {
                    BackgroundStateManager.getInstance().setActive(true);
                    ActivityStackManager.getInstance().setAppForeground(true);
                    // On a foreground switch into any matching activity, including the two
                    // permission screens, the state manager is marked inactive and the method
                    // returns early, so resumeReport is not called for that start.
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(PermissionListActivity.class.getCanonicalName())
                            || activity.getLocalClassName().contains(GuideOpenActivity.class.getCanonicalName())) {
                        BackgroundStateManager.getInstance().setActive(false);
                        return;
                    }
                    // An activity matching this substring is treated the same way while
                    // CleanerADStartActivity.isPullUpStarScreenAd is true.
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                            && CleanerADStartActivity.isPullUpStarScreenAd) {
                        BackgroundStateManager.getInstance().setActive(false);
                        return;
                    }
                    // For this matching activity, mStartTime is refreshed; a pending skip-once
                    // flag is consumed here, so only one foreground return is skipped.
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        mStartTime = System.currentTimeMillis();
                        if (BackgroundStateManager.getInstance().isSkipOnce()) {
                            BackgroundStateManager.getInstance().setSkipOnce(false);
                            BackgroundStateManager.getInstance().setActive(false);
                            return;
                        }
                        // mLastStopTime stays -1 until the app first goes to the background, so
                        // the first start after launch is not treated as a return to the
                        // foreground.
                        if (mLastStopTime != -1) {
                            BackgroundStateManager.getInstance().onForeground(activity);
                        }
                    }
                } else {
                    // A start while another activity is already started is not a foreground
                    // switch, and it marks the state manager inactive.
                    BackgroundStateManager.getInstance().setActive(false);
                }
                activityTracker.resumeReport();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Keeps ActivityStackManager pointing at the activity most recently resumed.
                ActivityStackManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
                // Zero means no activity remains started. The stop time is stored for the check in
                // onActivityStarted, and both managers learn that the app is in the background.
                if (mCount == 0) {
                    mLastStopTime = System.currentTimeMillis();
                    BackgroundStateManager.getInstance().onBackground(activity);
                    ActivityStackManager.getInstance().setAppForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ArouterNavigator.init(this);
        SdkBootstrap.init(this, this, NotificationConfig.builder().launchActivityClass(CleanerADStartActivity.class).build());
        SdkBootstrap.initProcess(this);
        //设置当前应用进程名，因为不同的进程可能都会继承此Applicaiton
        mCurProcessName = AppUtils.getCurProcessName(Utils.getApp());
        // Every process of the app creates this Application and runs the calls above. Only the
        // process named after the package registers the lifecycle monitor and starts the ad SDK.
        if  (getPackageName().equals(mCurProcessName)) {
            //监听所有Activity
            initActivityMonitor();
            SceneAdSdk.start(this);
        }
    }
}
