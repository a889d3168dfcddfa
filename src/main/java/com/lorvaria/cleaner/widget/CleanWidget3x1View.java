/*
 * Builds the 3x1 widget's RemoteViews with three tappable sections (phone boost, junk clean, power
 * saving) and switches each section between a default and a recently-optimized look. Each
 * section's tap sends a broadcast carrying that section's code. Its icon, title and colors come
 * from isRecentlyOptimized(), which compares the last optimize time from AppStatePrefs with now.
 * When a RefreshListener is given, a private worker thread calls run() every 10 seconds; run()
 * hops to the main thread, where the listener is notified, all sections are re-evaluated and the
 * next run is scheduled.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppStatePrefs;
import unnamed.AppContextHolder;
import unnamed.StringDecoder;
import unnamed.TimeChecker;

public class CleanWidget3x1View extends RemoteViews implements Runnable {

    private final Handler mainHandler;
    private final RefreshListener listener;
    /**
     * The values 8, 32 and 16 are the same numbers the setup methods use as request codes for junk
     * clean, phone boost and power saving.
     */
    public static final int FLAG_JUNK_CLEAN = 0x00000008;
    public static final int FLAG_POWER_SAVING = 0x00000010;
    public static final int FLAG_PHONE_BOOST = 0x00000020;
    public static final int FLAG_SPEED_UP = 0x00000040;
    private Handler workHandler;

    public CleanWidget3x1View(RefreshListener listener) {
        super(AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_3x1);
        this.listener = listener;
        mainHandler = new Handler(Looper.getMainLooper());

        // 初始化
        init();
        // 配置手机提速widget
        setupPhoneBoost();
        // 配置手机清理widget
        setupJunkClean();
        // 配置手机省电widget
        setupPowerSaving();
        // 启动工作线程，刷新只经监听者送到widget，没有监听者时不启动
        if (listener != null) {
            startWorkerThread();
        }
    }

    /**
     * @return 最后一次优化操作是否与当前时间在同一天且不超过30分钟
     */
    private boolean isRecentlyOptimized() {
        long currentTime = System.currentTimeMillis();
        long cleanTime = AppStatePrefs.getLastOptimizeTime();
        // Both checks must pass. For example, a last optimize 10 minutes ago gives 600 000 ms,
        // which is at most 1 800 000 and so true if on the same day; 31 minutes gives 1 860 000
        // and false. A last-optimize time later than now yields a negative difference, which
        // passes the second check.
        return TimeChecker.isSameDay(cleanTime, currentTime) && (currentTime - cleanTime) <= 1800000L;
    }

    private void init() {
    }

    /**
     * 为特定的widget设置点击事件
     *
     * @param viewId      点击的view的ID
     * @param requestCode 请求码，同时作为广播里附带的widget类型
     */
    private void setClickIntent(int viewId, int requestCode) {
        Intent clickIntent = new Intent(StringDecoder.decode(""));
        // Each tap intent carries a fixed value 2 and the request code as two separate extras; the
        // request code also keeps the three sections' PendingIntents distinct.
        clickIntent.putExtra(StringDecoder.decode(""), 2);
        clickIntent.putExtra(StringDecoder.decode(""), requestCode);
        Application application = AppContextHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(application, requestCode, clickIntent, 0x08000000);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                application,
                requestCode,
                clickIntent,
                0x08000000);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, application, requestCode, clickIntent, 0x08000000);
        setOnClickPendingIntent(viewId, pendingIntent);
    }

    private int getStatusColor(boolean hasOptimized) {
        return hasOptimized ? AppContextHolder.getColor(R.color.color_ff3434) : AppContextHolder.getColor(R.color.color_4f525d);
    }

    /**
     * 启动一个工作线程用来定时刷新widget
     */
    private void startWorkerThread() {
        // Each view gets its own thread here, unlike the 1x1 view, which shares one static thread.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        workHandler.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    private void setupJunkClean() {
        setClickIntent(R.id.junk_clean, 8);
        updateJunkClean();
    }

    private void setupPhoneBoost() {
        updateSpeedUp();
        setClickIntent(R.id.phone_boost, 32);
    }

    private void setupPowerSaving() {
        setClickIntent(R.id.power_saving, 16);
        updatePowerSaving();
    }

    private void refreshAndReschedule() {
        if (listener != null) {
            // The listener is notified before the three sections are re-evaluated in this pass.
            listener.onRefresh();
        }
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
        // Rescheduled unconditionally, so the loop repeats every 10 s for as long as the worker
        // thread runs.
        workHandler.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    /**
     * Does the same re-evaluation as a refresh pass, once, without notifying the listener or
     * scheduling.
     */
    public void refreshAll() {
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
    }

    /**
     * 刷新手机提速的图标和标题
     */
    public void updateSpeedUp() {
        int imageResId = R.drawable.ic_91widget_speed_up_purple;
        String title = StringDecoder.decode("");
        int textColor = Color.parseColor(StringDecoder.decode(""));
        // The default color is set first and overwritten below only when recently optimized, so
        // each pass resets the title color from scratch.
        setTextColor(R.id.speed_up_title, textColor);
        if (isRecentlyOptimized()) {
            imageResId = R.drawable.ic_91widget_speed_up_red;
            title = StringDecoder.decode("");
            textColor = Color.parseColor(StringDecoder.decode(""));
            setTextColor(R.id.speed_up_title, textColor);
        }
        setImageViewResource(R.id.speed_up_icon, imageResId);
        setTextViewText(R.id.speed_up_title, title);
        // Power-saving views also receive the speed-up icon and title. In the constructor,
        // refreshAndReschedule and refreshAll, updatePowerSaving runs afterwards, so its own
        // values are the ones applied last.
        setImageViewResource(R.id.power_saving_icon, imageResId);
        setTextViewText(R.id.power_saving_title, title);
    }

    /**
     * 刷新手机清理的图标、标题和气泡
     */
    public void updateJunkClean() {
        int imageResId = R.drawable.ic_91widget_junk_clean_purple;
        String title = StringDecoder.decode("");
        int textColor = Color.parseColor(StringDecoder.decode(""));
        setTextColor(R.id.junk_clean_title, textColor);
        // The bubble is hidden by default on each pass, so it disappears once the 30-minute window
        // ends.
        setViewVisibility(R.id.junk_clean_bubble, View.GONE);
        if (isRecentlyOptimized()) {
            imageResId = R.drawable.ic_91widget_junk_clean_red;
            title = StringDecoder.decode("");
            textColor = Color.parseColor(StringDecoder.decode(""));
            setViewVisibility(R.id.junk_clean_bubble, View.VISIBLE);
            setTextColor(R.id.junk_clean_title, textColor);
        }
        setImageViewResource(R.id.junk_clean_icon, imageResId);
        setTextViewText(R.id.junk_clean_title, title);
    }

    /**
     * 刷新手机省电的图标和标题
     */
    public void updatePowerSaving() {
        int imageResId = R.drawable.ic_91widget_power_saving_purple;
        String title = StringDecoder.decode("");
        int textColor = Color.parseColor(StringDecoder.decode(""));
        setTextColor(R.id.power_saving_title, textColor);
        if (isRecentlyOptimized()) {
            imageResId = R.drawable.ic_91widget_power_saving_red;
            title = StringDecoder.decode("");
            textColor = Color.parseColor(StringDecoder.decode(""));
            setTextColor(R.id.power_saving_title, textColor);
        }
        setImageViewResource(R.id.power_saving_icon, imageResId);
        setTextViewText(R.id.power_saving_title, title);
    }

    @Override
    public void run() {
        // Runs on the worker thread; the work itself happens on the main thread, which then posts
        // the next run back to the worker.
        mainHandler.post(this::refreshAndReschedule);
    }

    private static final int REFRESH_INTERVAL_MS = 10 * 1000;
    private static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000L;

    /**
     * Passing null instead of a listener skips the worker thread and all periodic refresh.
     */
    public interface RefreshListener {
        void onRefresh();
    }

}
