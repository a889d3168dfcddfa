/*
 * Forwards startup and configuration calls to an IComponentService that is created lazily through
 * reflection, with DefaultComponentService as the fallback when that fails. Shared static state
 * sets the call order. Until initialized is true, each wrapper wraps its call in a Runnable and
 * queues it, and initSdk replays the queues around service.init. registerCallbacks2 also installs
 * activity callbacks, once per process, that keep a started-activity counter and a flag in the
 * SoMMKVUtils store.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alpha.io.util.SoMMKVUtils;
import com.blankj.utilcode.util.Utils;
import com.tt.union.IComponentService;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkComponentManager {
    
    /**
     * The cached service. Once it is non-null, getOrCreateService returns it without further
     * reflection, and this includes the fallback instance.
     */
    public static IComponentService service = null;
    // 使用AtomicBoolean保证initialized的原子性和可见性
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    // 使用CopyOnWriteArrayList保证线程安全的任务队列
    public static CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    // 使用CopyOnWriteArrayList保证线程安全的预初始化任务队列
    public static CopyOnWriteArrayList<Runnable> preInitTasks = new CopyOnWriteArrayList<>();

    /**
     * Guards registerCallbacks2 so the store reset and the lifecycle callbacks happen only on the
     * first call with a non-null Application.
     */
    public static boolean lifecycleRegistered = false;

    public static String getSdkTag() {
        
        return StringDecoder.decode("");
    }

    /**
     * initialized is set only on the reflective path. If the fallback is used it stays false, so
     * wrappers keep queuing, and their tasks run only when initSdk loops over pendingTasks.
     */
    public static IComponentService getOrCreateService() {
        if (service != null) return service;
        
        try {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            
            // 通过字符串解密获取完整的类名
            String className = StringDecoder.decode("");
            // Loads the implementation class by name and calls a public no-argument method with a
            // null receiver, which works only for a static method. Its result must implement
            // IComponentService, otherwise the cast throws and the catch below takes over.
            Class<?> clazz = Class.forName(className);
            
            // 通过字符串解密获取方法名
            String methodName = StringDecoder.decode("");
            java.lang.reflect.Method method = clazz.getMethod(methodName);
            
            service = (IComponentService) method.invoke(null);
            // 原子操作设置initialized为true，保证可见性
            initialized.set(true);

        } catch (Exception e) {
            e.printStackTrace();
            
            // 通过字符串解密拼接异常信息
            String exceptionMsgPrefix = StringDecoder.decode("");
            String exceptionMsg = exceptionMsgPrefix + e.getMessage();
            LogUtils.logd(StringDecoder.decode(""), exceptionMsg);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            // Any failure ends here, including a missing class, a missing method or a bad cast.
            // The fallback is cached in service, so the reflective lookup is not tried again.
            service = new DefaultComponentService();
        }
        
        return service;
    }

    public static IComponentService getService() {
        return getOrCreateService();
    }

    // 通过反射调用服务的方法，未初始化时加入待执行队列
    public static void callServiceMethod(String methodName) {
        // At run time the task resolves the service, then a method taking one String, and passes
        // methodName as that argument. Checked reflection failures are only printed; runtime
        // exceptions from invoke are not caught.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + methodName);
                    IComponentService service = getService();
                    String className = StringDecoder.decode("");
                    Class<?> clazz = Class.forName(className);
                    String methodNameStr = StringDecoder.decode("");
                    java.lang.reflect.Method method = clazz.getMethod(methodNameStr, String.class);
                    method.invoke(service, methodName);
                    
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };
        
        // Runs at once when initialized is true; otherwise it waits in pendingTasks for initSdk.
        if (initialized.get()) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Steps run in a fixed order: the common SDK, then preInitTasks, then service.init, then
     * pendingTasks. Neither list is cleared, so calling initSdk again replays every queued task.
     * Each loop iterates over a snapshot of its CopyOnWriteArrayList, so a task added while a loop
     * runs is not run by that loop.
     */
    public static synchronized void initSdk(Application app, String appId, String appSecret, String appUpId, boolean debug, int spuplug, String deviceId) {
        // 优先调用initCommonSdk
        initCommonSdk(deviceId);
        // 延迟调用的方法（在SDK初始化前需要调用的方法）
        for (Runnable task : preInitTasks) {
            task.run();
        }
        // 调用SDK的初始化
        IComponentService service = getService();
        service.init(app, appId, appSecret, appUpId, debug, spuplug);
        // 执行SDK初始化后的延迟方法
        for (Runnable task : pendingTasks) {
            task.run();
        }
    }

    /**
     * Finds a static method taking (Context, String, String) and calls it with the application
     * from Utils.getApp(), the device id and a fixed string. The Class object passed as receiver
     * is ignored because the method is static. Failures are printed and logged but not rethrown,
     * so initSdk carries on.
     */
    public static void initCommonSdk(String deviceId) {
        try {
            
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            String className = StringDecoder.decode("");
            Class<?> clazz = Class.forName(className);
            String methodName = StringDecoder.decode("");
            java.lang.reflect.Method method = clazz.getMethod(methodName, Context.class, String.class, String.class);
            method.invoke(clazz, Utils.getApp(), deviceId, StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            
        } catch (Exception e) {
            e.printStackTrace();
            
            String exceptionMsgPrefix = StringDecoder.decode("");
            LogUtils.logd(StringDecoder.decode(""), exceptionMsgPrefix + e.getMessage());
        }
    }

    public static void setIgnored(boolean isIgnored) {
    }

    public static synchronized void init3(Application app, String appkey, String appsecet, boolean debug, int spuplug,  String deviceId) {
        // Same as initSdk but with appUpId set to null. The nested call to the synchronized
        // initSdk re-enters the class lock that is already held, so it does not block.
        initSdk(app, appkey, appsecet, null, debug, spuplug, deviceId);
    }

    public static synchronized void requestConfig() {
        // Synchronized, unlike the other wrappers, but a queued request still runs only during
        // initSdk's pendingTasks loop.
        if (initialized.get()) {
            getService().requestConfigBySceneSdk();
        } else {
            pendingTasks.add(() -> getService().requestConfigBySceneSdk());
        }
    }

    public static boolean isInitialized2() {
        // Returns false without touching the service until initialized is true, so this check
        // never triggers the reflective creation itself.
        if (initialized.get()) {
            return getService().isInitialized();
        }
        return false;
    }

    public static void registerCallbacks2(Application app) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        // The service call is run or queued even when app is null. The lifecycle part below needs
        // a non-null app.
        if (initialized.get()) {
            getService().registerCallbacks(app);
        } else {
            pendingTasks.add(() -> getService().registerCallbacks(app));
        }

        if (app != null && !lifecycleRegistered) {
            lifecycleRegistered = true;
            SoMMKVUtils.get().init(app);
            // The counter and flag are reset to 0 and false only when the current process name
            // equals the package name.
            String packageName = app.getPackageName();
            String processName = AppUtils.getCurProcessName(app);
            // 仅在应用主进程中重置计数状态
            if (packageName.equals(processName)) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                SoMMKVUtils.get().putBoolean(StringDecoder.decode(""), false);
                SoMMKVUtils.get().putInt(StringDecoder.decode(""), 0);
            }

            // Registered at most once per process. Only the started and stopped callbacks do any
            // work.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    String activityClassName = activity.getLocalClassName();
                    // Activities whose local class name contains any of four strings from
                    // StringDecoder are left out of the count.
                    if (!activityClassName.contains(StringDecoder.decode("")) &&
                            !activityClassName.contains(StringDecoder.decode("")) &&
                            !activityClassName.contains(StringDecoder.decode("")) &&
                            !activityClassName.contains(StringDecoder.decode(""))) {
                        boolean isInitTime = SoMMKVUtils.get().getBoolean(StringDecoder.decode(""), false);
                        int activityCount = SoMMKVUtils.get().getInt(StringDecoder.decode(""), 0);
                        // Each counted start raises the counter, and the flag is set true when it
                        // was false. Example: starting from 0 and false, two starts give 2 and
                        // true.
                        activityCount++;
                        SoMMKVUtils.get().putInt(StringDecoder.decode(""), activityCount);
                        if (!isInitTime){
                            SoMMKVUtils.get().putBoolean(StringDecoder.decode(""), true);
                        }
                    }

                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    String activityClassName = activity.getLocalClassName();
                    if (!activityClassName.contains(StringDecoder.decode("")) &&
                            !activityClassName.contains(StringDecoder.decode("")) &&
                            !activityClassName.contains(StringDecoder.decode("")) &&
                            !activityClassName.contains(StringDecoder.decode(""))) {
                        boolean isInitTime = SoMMKVUtils.get().getBoolean(StringDecoder.decode(""), false);
                        int activityCount = SoMMKVUtils.get().getInt(StringDecoder.decode(""), 0);
                        // The counter stops at 0, so a stop with no matching counted start never
                        // makes it negative. When it reaches 0 the flag is cleared. Example:
                        // starting from 2 and true, one stop gives 1 and true, and a second gives
                        // 0 and false.
                        if (activityCount > 0) {
                            activityCount--;
                        }
                        SoMMKVUtils.get().putInt(StringDecoder.decode(""), activityCount);
                        if (activityCount == 0) {
                            if (isInitTime){
                                SoMMKVUtils.get().putBoolean(StringDecoder.decode(""), false);
                            }
                        }
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    public static void setAutoStartHandler2(IComponentService.IAutoStartHandler autoStartHandler) {
        // This method and the similar wrappers below share one pattern. They call the service now
        // if initialized is true, otherwise they queue a lambda that captures the argument. A
        // value set twice before init is applied twice, in the order of the calls.
        if (initialized.get()) {
            getService().setAutoStartHandler(autoStartHandler);
        } else {
            pendingTasks.add(() -> getService().setAutoStartHandler(autoStartHandler));
        }
    }

    public static void setForegroundEnable2(boolean enable) {
        if (initialized.get()) {
            getService().setForegroundEnable(enable);
        } else {
            pendingTasks.add(() -> getService().setForegroundEnable(enable));
        }
    }

    public static void setIsDoubleDelayInitTime2(boolean isDoubleDelayInitTime) {
        if (initialized.get()) {
            getService().setIsDoubleDelayInitTime(isDoubleDelayInitTime);
        } else {
            pendingTasks.add(() -> getService().setIsDoubleDelayInitTime(isDoubleDelayInitTime));
        }
    }

    public static void setIsDoubleIntervalWhenWallpaperServiceAlive2(boolean isDoubleIntervalWhenWallpaperServiceAlive) {
        if (initialized.get()) {
            getService().setIsDoubleIntervalWhenWallpaperServiceAlive(isDoubleIntervalWhenWallpaperServiceAlive);
        } else {
            pendingTasks.add(() -> getService().setIsDoubleIntervalWhenWallpaperServiceAlive(isDoubleIntervalWhenWallpaperServiceAlive));
        }
    }

    public static void setIsHalfTimes(boolean isHalfTimes) {
        if (initialized.get()) {
            getService().setIsHalfTimes(isHalfTimes);
        } else {
            pendingTasks.add(() -> getService().setIsHalfTimes(isHalfTimes));
        }
    }

    public static void setIsInstallGuideEnable2(boolean isInstallGuideEnable) {
        if (initialized.get()) {
            getService().setIsInstallGuideEnable(isInstallGuideEnable);
        } else {
            pendingTasks.add(() -> getService().setIsInstallGuideEnable(isInstallGuideEnable));
        }
    }

    public static void setLogcatEnabled3(boolean logcatEnabled) {
        if (initialized.get()) {
            getService().setLogcatEnabled(logcatEnabled);
        } else {
            pendingTasks.add(() -> getService().setLogcatEnabled(logcatEnabled));
        }
    }

    public static void setNewSceneOSEnable2(boolean newSceneOSEnable) {
        if (initialized.get()) {
            getService().setNewSceneOSEnable(newSceneOSEnable);
        } else {
            pendingTasks.add(() -> getService().setNewSceneOSEnable(newSceneOSEnable));
        }
    }

    public static void setShownCountHandler2(IComponentService.IShownCountHandler shownCountHandler) {
        if (initialized.get()) {
            getService().setShownCountHandler(shownCountHandler);
        } else {
            pendingTasks.add(() -> getService().setShownCountHandler(shownCountHandler));
        }
    }

    public static void setSysCloseOldStyle2(boolean sysCloseOldStyle) {
        if (initialized.get()) {
            getService().setSysCloseOldStyle(sysCloseOldStyle);
        } else {
            pendingTasks.add(() -> getService().setSysCloseOldStyle(sysCloseOldStyle));
        }
    }

    public static void setSysShowFlowAD2(boolean sysShowFlowAD) {
        if (initialized.get()) {
            getService().setSysShowFlowAD(sysShowFlowAD);
        } else {
            pendingTasks.add(() -> getService().setSysShowFlowAD(sysShowFlowAD));
        }
    }

    public static void setSysShowSplashAd2(boolean sysShowSplashAd) {
        if (initialized.get()) {
            getService().setSysShowSplashAd(sysShowSplashAd);
        } else {
            pendingTasks.add(() -> getService().setSysShowSplashAd(sysShowSplashAd));
        }
    }

    public static void setTestHandler2(IComponentService.ITestHandler testHandler) {
        if (initialized.get()) {
            getService().setTestHandler(testHandler);
        } else {
            pendingTasks.add(() -> getService().setTestHandler(testHandler));
        }
    }

    public static void setTimeTaskHandler2(IComponentService.ITimeTaskHandler timeTaskHandler) {
        if (initialized.get()) {
            getService().setTimeTaskHandler(timeTaskHandler);
        } else {
            pendingTasks.add(() -> getService().setTimeTaskHandler(timeTaskHandler));
        }
    }

    public static void setUnlockOldStyle2(boolean isUnlockOldStyle) {
        if (initialized.get()) {
            getService().setUnlockOldStyle(isUnlockOldStyle);
        } else {
            // Unlike the other wrappers, this one queues into preInitTasks. Before initialization,
            // it is therefore applied before service.init rather than after it.
            preInitTasks.add(() -> getService().setUnlockOldStyle(isUnlockOldStyle));
        }
    }

    public static void setWallpaperServiceName2(String wallpaperClassName) {
        if (initialized.get()) {
            getService().setWallpaperServiceName(wallpaperClassName);
        } else {
            pendingTasks.add(() -> getService().setWallpaperServiceName(wallpaperClassName));
        }
    }

    public static void setWriteLogFile2(boolean writeLogFile) {
        if (initialized.get()) {
            getService().setWriteLogFile(writeLogFile);
        } else {
            pendingTasks.add(() -> getService().setWriteLogFile(writeLogFile));
        }
    }

    public static void setOAEnabled2(boolean oaEnabled) {
        if (initialized.get()) {
            getService().setOAEnabled(oaEnabled);
        } else {
            pendingTasks.add(() -> getService().setOAEnabled(oaEnabled));
        }
    }

    public static void testPageResultReport2() {
        if (initialized.get()) {
            getService().testPageResultReport();
        } else {
            // Calls with no arguments queued before init are replayed after service.init, the same
            // way as the setters.
            pendingTasks.add(() -> getService().testPageResultReport());
        }
    }

    public static void updateTestMode2(boolean testMode) {
        if (initialized.get()) {
            getService().updateTestMode(testMode);
        } else {
            pendingTasks.add(() -> getService().updateTestMode(testMode));
        }
    }

    public static void useCustomLockScreenStyle2() {
        if (initialized.get()) {
            getService().useCustomLockScreenStyle();
        } else {
            pendingTasks.add(() -> getService().useCustomLockScreenStyle());
        }
    }

    public static void requestConfigForce2(int sceneFrom) {
        if (initialized.get()) {
            getService().requestConfigForce(sceneFrom);
        } else {
            // sceneFrom is captured in the queued lambda and passed through unchanged when initSdk
            // runs it.
            pendingTasks.add(() -> getService().requestConfigForce(sceneFrom));
        }
    }

    public static void setContentId2(String contentId) {
        if (initialized.get()) {
            getService().setContentId(contentId);
        } else {
            pendingTasks.add(() -> getService().setContentId(contentId));
        }
    }
}
