/*
 * Tracks whether the app is in the background and decides, when it returns, whether to open
 * LaunchAdActivity as a hot-start splash. onBackground and markInBackground set the background
 * flag. onActivityStarted clears it for any activity that isExcludedActivity does not match, and
 * records the time. onForeground opens the splash only when active is set, the flag is still set,
 * and neither keepAlive nor guideShowing is set, so it must run before onActivityStarted for the
 * returning activity. Callers set these flags through the setters and share them through the
 * single instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.fanjun.keeplive.activity.OnePixelActivity;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.module.launchad.LaunchAdActivity;
import com.lorvaria.cleaner.view.notification.NotificationTaskAffinityTransitionActivity;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

/**
 * Activity前后台状态管理器
 *
 * <p>单例模式，用于记录Activity的前后台状态。
 * 提供了设置和获取行为触发状态及蒙层展示状态的方法，便于其他模块判断是否应执行相关操作。
 */
public class BackgroundStateManager {
    /**
     * Created lazily by getInstance; it is the only place these flags live, so every caller must
     * go through getInstance.
     */
    private static BackgroundStateManager instance;
    //日志标签
    private static final String TAG = StringDecoder.decode("");
    //延迟时间（毫秒）
    private static final int DELAY_MS = 10000; // 10秒

    // 记录App前后台状态
    private boolean inBackground;
    // 记录最近一次非排除页面启动的时间
    private long lastBackgroundTime;

    /**
     * 是否进行了行为触发
     */
    private boolean keepAlive = false;

    /**
     * 是否处于蒙层展示
     */
    private boolean guideShowing = false;

    /**
     * Private so that getInstance is the only way to obtain the shared state.
     */
    private BackgroundStateManager() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops a second instance when two threads pass the outer test together.
     */
    public static BackgroundStateManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundStateManager.class) {
                if (instance == null) {
                    instance = new BackgroundStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查给定的Activity是否在排除列表中。
     *
     * 该方法通过比较Activity的类或其本地类名来确定是否应该排除该Activity。
     * 排除的Activity包括特定的类以及本地类名包含特定关键词的Activity，被排除时会记录日志。
     *
     * @param activity 需要检查的Activity对象。
     * @return 如果Activity应该被排除，则返回true；否则返回false。
     */
    private boolean isExcludedActivity(Activity activity) {
        // 判断是否为一像素Activity或权限引导Activity
        if (activity instanceof OnePixelActivity || activity instanceof PermissionGuideActivity
                // 通过本地类名排除特定Activity
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity instanceof NotificationTaskAffinityTransitionActivity
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            // The || chain stops at the first match. A match is logged with the simple class name
            // and returns true, so onActivityStarted leaves inBackground and lastBackgroundTime
            // untouched for this activity.
            LogReporter.logAndReport(StringDecoder.decode(""),
                    StringDecoder.decode("") + activity.getClass().getSimpleName());
            return true;
        }

        return false;
    }

    /**
     * 设置keepAlive标志位的状态。
     *
     * @param keepAlive 新的keepAlive状态值。
     */
    public void setKeepAlive(boolean keepAlive) {
        // While true, onForeground returns early, so no splash is shown even after the app was
        // marked as in background.
        this.keepAlive = keepAlive;
    }

    /**
     * 根据当前是否处于桌面，清除保活状态或跳转到指定页面。
     *
     * @param activity 当前活动的上下文对象
     */
    public void checkAndNavigate(Activity activity) {
        // 判断当前是否处于桌面
        if (AppStatePrefs.isOnHomeScreen(CommonApp.getInstance().getContext())) {
            // 当前在桌面，清除保活状态
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // Clearing keepAlive lets the next onForeground show the splash again; the other
            // branch leaves keepAlive as it is.
            BackgroundStateManager.getInstance().setKeepAlive(false);
        } else {
            // 当前不在桌面，跳转到指定页面
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // Routes by path with a boolean extra set to true; the activity argument is not used
            // for the navigation.
            ArouterNavigator.getInstance()
                    .build(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation();
        }
    }

    /**
     * 获取蒙层显示状态
     * @return 如果蒙层正在显示则返回true，否则返回false
     */
    public boolean getGuideShowing() {
        return guideShowing;
    }

    /**
     * Called for each started activity. A non-excluded one cancels a pending splash, because
     * onForeground requires inBackground to be true.
     */
    public void onActivityStarted(Activity activity) {
        if (isExcludedActivity(activity)) {
            return;
        }
        // 前台有页面就不弹
        inBackground = false;
        // 记录当前时间
        lastBackgroundTime = System.currentTimeMillis();

        // Reports the timestamp just stored, so the log shows when the app was last seen in the
        // foreground.
        LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + lastBackgroundTime);
    }

    public boolean getKeepAlive() {
        return keepAlive;
    }

    /**
     * While true, onForeground shows nothing, so a guide overlay is never covered by the splash.
     */
    public void setGuideShowing(boolean guideShowing) {
        this.guideShowing = guideShowing;
    }

    /**
     * Sets only the flag; the splash itself waits for onForeground and its other conditions.
     */
    public void markInBackground() {
        inBackground = true;
    }

    // 本次启动是否可以展示热启动开屏
    private boolean active;
    // 跳过下一次热启动开屏
    private boolean skipOnce;

    /**
     * onForeground requires this to be true. The field defaults to false, so no splash appears
     * until a caller enables it.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Exposed for callers to read and reset; onForeground here does not consult it.
     */
    public boolean isSkipOnce() {
        return skipOnce;
    }

    public void setSkipOnce(boolean skipOnce) {
        this.skipOnce = skipOnce;
    }

    /**
     * The activity argument is ignored; any background event just sets the flag.
     */
    public void onBackground(Activity activity) {
        markInBackground();
    }

    /**
     * 应用从后台回到前台：打开热启动开屏页
     */
    public void onForeground(Activity activity) {
        // Example: with active true, inBackground true and keepAlive and guideShowing false, the
        // splash opens; if any one of these differs, the method does nothing.
        if (!active || !inBackground || keepAlive || guideShowing) {
            return;
        }
        // Cleared before starting the splash, so a second onForeground before the next background
        // event opens no duplicate.
        inBackground = false;
        Intent intent = new Intent(activity, LaunchAdActivity.class);
        // The key is a literal string rather than a decoded constant, so the receiving side must
        // read exactly this name.
        intent.putExtra("BACK_INDEX_FROM_HOT_TYPE", true);
        activity.startActivity(intent);
    }
}
