/*
 * Runs process-specific startup for a multi-process app. shouldInitSdk reports whether the current
 * process is a known helper process or a daemon process. initProcess branches on process type: the
 * daemon process only initializes the daemon, while the main process starts the notification
 * service, runs component and channel setup, then initializes the daemon. Other processes repeat
 * the main-process setup except on OPPO devices at API 30.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;
import com.mints.flowbox.hot.NotificationService;
import com.elravo.keeplivedemo.NotificationConfig;

/**
 * Initializes the SDK and related components per process.
 */
public class SdkBootstrap {

    /**
     * Stores the context first, then sets up push and registers a new notification manager
     * carrying the given config.
     */
    public static void init(Context context, Application application, NotificationConfig notificationConfig) {
        KeepAliveContextHolder.setContext(context);

        PushInitializer.initialize(context, notificationConfig);

        // notification config.
        KeepAliveNotificationManager notificationManager = new KeepAliveNotificationManager();
        notificationManager.setConfig(notificationConfig);
        ComponentRegistry.instance.getInstance().register(notificationManager);
    }

    private static final String TAG = "AndroidProxy";

    private static void initMainProcess(Application application) {
        // A process counts as main when its name equals the package name. attach runs in every
        // process that reaches this method, and onCreate runs last in all of them.
        boolean isMainProcess = AppPackageUtils.getCurrentProcessName(application).equals(application.getPackageName());
        ComponentRegistry.instance.getRegistry().attach(application);
        if (isMainProcess) {
            try {
                // Notification channel APIs exist from Android 8.0 (API 26). A failure here is
                // logged and startup continues.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PushInitializer.createChannels(application);
                }
            } catch (Exception e) {
                Log.e(TAG, "ERROR", e);
            }

            AppStartupHelper.start(application);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ChannelInitializer.init(application);
                }
            } catch (Exception e) {
                Log.e(TAG, "ERROR", e);
            }
        }
        ComponentRegistry.instance.getRegistry().onCreate(application);
    }

    /**
     * 是否为保活进程
     */
    private static boolean isKeepAliveEnabled(Context context) {
        return DaemonBootstrap.isDaemonProcess(context);
    }

    private static boolean isSubProcessName(String processName) {
        // Matches by suffix; for example "pkg:p3" or "pkg:sync" match, while a plain "pkg" matches
        // none of them.
        return processName.endsWith(":p1") || processName.endsWith(":p2") ||
                processName.endsWith(":p3") ||processName.endsWith(":p4") ||
                processName.endsWith(":push1") || processName.endsWith(":push2") ||
                processName.endsWith("android.push1") || processName.endsWith("android.push2")||
                processName.endsWith(":sync");
    }

    /**
     * 通知保活相关.
     */
    private static void startKeepAlive(Application application) {
        String mainProcessName = ProcessTaskUtils.getProcessName(application);
        // A name without a colon is taken as the main process; a null name skips KeepAliveHelper
        // but still starts the service.
        if (mainProcessName != null && !mainProcessName.contains(":")) {
            KeepAliveHelper.instance.start();
        }
        ServiceConfig notificationServiceConfig = new ServiceConfig();
        notificationServiceConfig.serviceClass = NotificationService.class;
        notificationServiceConfig.startDelay = 0L;
        ComponentRegistry.instance.getInstance().start(application, application, notificationServiceConfig);
    }

    public static boolean shouldInitSdk(Context context) {
        String processName = ProcessTaskUtils.getProcessName(context);
        if (ProcessTaskUtils.isMainProcess(context)) {
            // Only the main process records its name in PrefsCache.
            PrefsCache.saveProcessName(processName);
        }
        return isSubProcessName(processName) || isKeepAliveEnabled(context);
    }

    public static void initProcess(Application application) {
        // Any exception is swallowed, so a failing step silently skips the steps after it in that
        // branch.
        try {
            if (DaemonBootstrap.isDaemonProcess(application)) {
                DaemonBootstrap.initialize(application);
            } else if (ProcessTaskUtils.isMainProcess(application)) {
                startKeepAlive(application);
                initMainProcess(application);
                DaemonBootstrap.initialize(application);
            } else {
                // Only the pair of OPPO and API 30 skips both steps; every other combination runs
                // them.
                if ((!RomUtils.isOppo() || Build.VERSION.SDK_INT != 30)) {
                    startKeepAlive(application);
                    initMainProcess(application);
                }
            }
        } catch (Exception ignored) {
        }

    }
}
