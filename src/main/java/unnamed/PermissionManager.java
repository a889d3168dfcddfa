/*
 * Decides when and how to ask for runtime permissions and reports outcomes through
 * PermissionCallback result codes. requestPermissions maps three integer groups to decoded
 * permission names. Most other methods first check isGranted and call it only when something is
 * missing. requestFirstStartPermissions branches on first launch, stored app-state flags and a
 * one-day throttle, and also posts StringListEvent messages on EventBus and turns off Umeng
 * logging. A refusal is split into denied or never-ask through a rationale query, and the grant
 * state of each requested name is then tracked.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorvaria.cleaner.module.permission.CommonPermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartPermissionStyle3Dialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 权限管理类
 */
public class PermissionManager {
    /**
     * Group codes read by requestPermissions: the first group adds one name, the second two and
     * the third one, so all three groups together request four names.
     */
    public static final int GROUP_FIRST = 0;
    public static final int GROUP_SECOND = 1;
    public static final int GROUP_THIRD = 2;
    /**
     * 86,400,000 ms. requestWithDailyLimit prompts again only when more than this has passed since
     * the stored request time.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Maps a permission name to the label used when tracking its result. It is filled once by the
     * static block below.
     */
    private static final HashMap<String, String> permissionTexts = new HashMap<>();
    /**
     * A static flag shared by every activity. It stops showFirstStartHomeDialog from showing a
     * second home dialog until the first one's callback clears it.
     */
    public static boolean homeDialogShowing = false;

    static {
        permissionTexts.put(StringDecoder.decode(""), StringDecoder.decode(""));
        permissionTexts.put(StringDecoder.decode(""), StringDecoder.decode(""));
        permissionTexts.put(StringDecoder.decode(""), StringDecoder.decode(""));
        permissionTexts.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 关闭友盟sdk的日志
     */
    public static void disableUmengLog() {
        // Logs and reports the call before Umeng logging is switched off.
        LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
        UMConfigure.setLogEnabled(false);
    }

    /**
     * Returns the shared map itself with a raw type, so callers cast values to String, as
     * requestPermissions does, and any change they make affects later tracking.
     */
    public static HashMap getPermissionTexts() {
        return permissionTexts;
    }

    /**
     * @param fragment Fragment
     * @param callback 权限结果回调
     */
    public static void checkPermissions(Fragment fragment, PermissionCallback callback) {
        // A fragment that is null or not attached counts as denied without any check.
        if (fragment == null || !fragment.isAdded()) {
            if (callback != null) {
                callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
            }
            return;
        }


        // Only reads the current state and shows no prompt. Both names must be granted to get
        // RESULT_GRANTED.
        PermissionRequester requestPermissionHelper = new PermissionRequester(fragment);
        if (requestPermissionHelper.isGranted(StringDecoder.decode("")) && requestPermissionHelper.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
        }
    }

    /**
     * Tries the system request for the given groups first. Only on a result other than granted
     * does it fall back to CommonPermissionDialog, and if that dialog cannot be shown the caller
     * gets RESULT_DENIED.
     */
    public static void showCommonPermissionDialog(FragmentActivity activity, PermissionCallback callback, int... group) {
        requestPermissions(activity, result -> {
            if (result == PermissionCallback.RESULT_GRANTED) {
                callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
            } else {
                Dialog dialog = new CommonPermissionDialog(activity, callback, group);
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
                }
            }
        }, group);

    }

    /**
     * 在需要时显示首页权限弹窗
     *
     * @param activity
     * @param callback
     * @return 满足显示条件时返回 true
     */

    public static boolean showFirstStartHomeDialog(FragmentActivity activity, PermissionCallback callback, Observer<FirstStartHomePermissionDialog> dialogObserver) {
        // Applies only on the install day and only while the home permission step is unhandled.
        // Then the method returns true even when another home dialog is already up and nothing new
        // is shown.
        if (AppStatePrefs.isInstalledToday(activity) && !AppStatePrefs.hasHandledHomePermission(activity)) {
            // The callback forwards the result, records that the home dialog is no longer needed
            // and clears homeDialogShowing, so a later call may show it again.
            FirstStartHomePermissionDialog dialog = new FirstStartHomePermissionDialog(activity, result -> {
                callback.askPermissionResult(result);
                AppStatePrefs.setNeedHomePermissionDialog(activity, false);
                homeDialogShowing = false;
            });
            if (!homeDialogShowing) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the observer is notified and the flag set even when
                // show threw.
                dialogObserver.onChanged(dialog);
                homeDialogShowing = true;
            }
            return true;
        }
        return false;
    }

    /**
     * @param activity 首页
     * @param callback 权限结果回调
     */
    private static void checkAndRequestBasic(FragmentActivity activity, PermissionCallback callback) {
        // Asks for all groups when any of the three checked names is missing. The timing report is
        // sent in both branches.
        PermissionRequester permissionRequester = new PermissionRequester(activity);


        if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestAllPermissions(activity, callback);
        }

        PerfTimer.reportElapsedWithNetwork(true);
    }


    /**
     * 根据是否首次启动申请权限
     *
     * @param activity        首页
     * @param firstStart      是否首次启动
     */
    public static void requestFirstStartPermissions(FragmentActivity activity, boolean firstStart, PermissionCallback callback) {
        // An exception from any branch below becomes RESULT_DENIED, a failed timing report and a
        // StringListEvent, so the caller still receives a result.
        try {
            if (firstStart) {
                // On first launch, if permissions were never requested and the three names are
                // already granted, success is reported without a prompt; otherwise all groups are
                // requested. Every branch posts a StringListEvent and disables Umeng logging.
                if (!AppStatePrefs.hasRequestedPermissions(activity)) {
                    PermissionRequester permissionRequester = new PermissionRequester(activity);
                    if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
                        LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                        disableUmengLog();
                        StringListEvent event = new StringListEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                        EventBus.getDefault().post(event);
                        callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                    } else {
                        LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                        PerfTimer.reportElapsedWithNetwork(true);
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        StringListEvent event = new StringListEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                        EventBus.getDefault().post(event);
                    }
                } else {
                    LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                    PerfTimer.reportElapsedWithNetwork(true);
                    disableUmengLog();
                    StringListEvent event = new StringListEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                    EventBus.getDefault().post(event);
                    requestAllPermissions(activity, callback);
                }
            } else {
                // On later launches a returning user goes through the one-day throttle. Anyone
                // else first sees FirstStartPermissionStyle3Dialog, and the full request starts
                // only from its callback, whatever value that callback receives.
                if (AppStatePrefs.isReturningUser(activity)) {
                    LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventBus.getDefault().post(new StringListEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
                    disableUmengLog();
                    requestWithDailyLimit(activity, callback);
                } else {
                    LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                    FirstStartPermissionStyle3Dialog dialog = new FirstStartPermissionStyle3Dialog(activity, b -> {
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        StringListEvent event = new StringListEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                        EventBus.getDefault().post(event);
                        return null;
                    });
                    // Inside the outer try, so an exception from show ends in RESULT_DENIED
                    // through the catch below.
                    dialog.show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
            PerfTimer.reportElapsedWithNetwork(false);
            StringListEvent event = new StringListEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 无权限时每日最多申请一次
     *
     * @param activity 首页
     * @param callback 权限结果回调
     */
    private static void requestWithDailyLimit(FragmentActivity activity, PermissionCallback callback) {
        PermissionRequester permissionRequester = new PermissionRequester(activity);
        if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            // If the stored request time is 10:00 yesterday, a call at 10:01 today gives an
            // interval just over 86,400,000 ms, so the prompt runs and the new time is saved. A
            // call at 09:59 answers RESULT_NEVER_ASK without a prompt.
            long nowTime = System.currentTimeMillis();
            long timeInterval = nowTime - AppStatePrefs.getLastPermissionRequestTime(activity);
            // 当距离当前时间已经大于一天，才去申请权限
            if (timeInterval > ONE_DAY_MILLIS) {
                LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                // Saved before the request, so the throttle counts from the attempt whatever the
                // user answers.
                AppStatePrefs.setLastPermissionRequestTime(activity, nowTime);
                requestAllPermissions(activity, callback);
            } else {
                LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                callback.askPermissionResult(PermissionCallback.RESULT_NEVER_ASK);
            }
        }
        // Reported in every branch, including when all three names were already granted.
        PerfTimer.reportElapsedWithNetwork(true);
    }

    /**
     * 申请App基础必要的权限
     *
     * @param activity 宿主Activity
     * @param callback 权限申请回调
     */
    public static void requestBasicPermissions(FragmentActivity activity, PermissionCallback callback) {
        // Groups first and second, three names in all.
        requestPermissions(activity, callback, GROUP_FIRST, GROUP_SECOND);
    }

    /**
     * 申请App全部权限
     *
     * @param activity 宿主Activity
     * @param callback 权限申请回调
     */
    public static void requestAllPermissions(FragmentActivity activity, PermissionCallback callback) {
        // All three groups, four names in all.
        requestPermissions(activity, callback, GROUP_FIRST, GROUP_SECOND, GROUP_THIRD);
    }


    public static void requestOptionalPermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionRequester permissionRequestHelper = new PermissionRequester(activity);
        // Checks two names directly and, when either is missing, requests only the second group.
        if (permissionRequestHelper.isGranted(StringDecoder.decode("")) && permissionRequestHelper.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestPermissions(activity, callback, GROUP_SECOND);
        }
    }

    /**
     * 申请权限
     *
     * @param activity 宿主Activity
     * @param callback 权限申请回调
     * @param group    权限分组，必须为 {@link #GROUP_FIRST}、{@link #GROUP_SECOND}、{@link #GROUP_THIRD} 的一个或者多个值
     */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, int... group) {
        // Names are added in the order of the group arguments. A repeated group value adds its
        // names again, and an unknown value adds nothing.
        List<String> permissionList = new ArrayList<>();
        for (int each : group) {
            if (each == GROUP_FIRST) {
                permissionList.add(StringDecoder.decode(""));
            } else if (each == GROUP_SECOND) {
                permissionList.add(StringDecoder.decode(""));
                permissionList.add(StringDecoder.decode(""));
            } else if (each == GROUP_THIRD) {
                permissionList.add(StringDecoder.decode(""));
            }
        }
        final PermissionRequester permissionRequestHelper = new PermissionRequester(activity);
        final String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        // A true result maps straight to RESULT_GRANTED. A false one leads to a second query that
        // decides between the two refusal codes.
        permissionRequestHelper.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (result) {
                    callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                } else {
                    permissionRequestHelper.shouldShowRequestPermissionRationale(activity, permissions).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            // Following the platform meaning of a rationale check, true means the
                            // user can still be asked, so it is reported as a plain denial; false
                            // is reported as never ask.
                            if (result) {
                                callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
                            } else {
                                callback.askPermissionResult(PermissionCallback.RESULT_NEVER_ASK);
                            }
                        }
                    });
                }


                // Runs for both outcomes. It tracks each requested name with its label from
                // permissionTexts and its current grant state; a name missing from the map is
                // tracked with a null label.
                for (int i = 0; i < permissionList.size(); i++) {
                    String key = permissionList.get(i);
                    AppEventTracker.track((String) getPermissionTexts().get(key), permissionRequestHelper.isGranted(key) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Ignores both arguments and always returns false.
     */
    public static boolean shouldSkipPermissions(Activity activity, boolean checkChannelListForPermission) {
        return false;
    }

    /**
     * Result codes passed to askPermissionResult. Only the first three are produced by the methods
     * in this class.
     */
    public interface PermissionCallback {
        int RESULT_GRANTED = 1; // 授予成功了
        int RESULT_DENIED = 2; // 已经申请过且被拒绝了
        int RESULT_NEVER_ASK = 3; // 不再询问的情况（被禁止询问了）
        int RESULT_SKIPPED = 4;
        int RESULT_ERROR = 5;

        /**
         * @param result 权限申请结果
         */
        void askPermissionResult(int result);
    }
}
