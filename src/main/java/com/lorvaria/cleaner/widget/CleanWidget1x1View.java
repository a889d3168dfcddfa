/*
 * Builds the 1x1 clean widget's RemoteViews, wires a tap on the root to a broadcast, and keeps the
 * widget refreshed every 10 seconds. The constructor starts a worker HandlerThread whose delayed
 * run() hops to the main thread. There refresh() updates state, pushes this view to every 1x1
 * widget and schedules the next run. Because the thread is static and each new view quits the
 * previous one, the view constructed last owns the refresh loop.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CircleProgressBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppContextHolder;
import unnamed.AppStatePrefs;
import unnamed.StringDecoder;

public class CleanWidget1x1View extends RemoteViews implements Runnable {

    private Handler mainHandler;
    private Handler workHandler;
    private CircleProgressBar progressBar;
    private boolean running = false;
    /**
     * Shared by all instances; it holds the thread of whichever view was constructed last.
     */
    private static HandlerThread handlerThread;

    public CleanWidget1x1View() {
        super(AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_1x1);
        // 主线程handler
        mainHandler = new Handler(Looper.getMainLooper());
        // 设置点击事件
        setupClicks();
        // 启动工作线程
        startWorkerThread();
    }

    /**
     * 为特定的widget设置点击事件
     *
     * @param viewId      点击的view的ID
     * @param requestCode 请求码，同时作为广播里附带的widget类型
     */
    private void setClickIntent(int viewId, int requestCode) {
        Intent clickIntent = new Intent(StringDecoder.decode(""));
        clickIntent.putExtra(StringDecoder.decode(""), requestCode);
        Application application = AppContextHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(application, requestCode, clickIntent, 0x08000000);
        // 0x08000000 is PendingIntent.FLAG_UPDATE_CURRENT: an existing PendingIntent with the same
        // request code and intent is kept, but its extras are replaced by this intent's.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                application,
                requestCode,
                clickIntent,
                0x08000000);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, application, requestCode, clickIntent, 0x08000000);
        setOnClickPendingIntent(viewId, pendingIntent);
    }

    private void startWorkerThread() {
        // 新建的视图接替上一个视图的定时刷新
        if (handlerThread != null) {
            // Quitting the old looper drops the old view's pending delayed run, so the old view
            // stops rescheduling itself.
            handlerThread.quit();
        }
        handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        workHandler.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    private void setupClicks() {
        setClickIntent(R.id.root, 8);
        updateState(true);
    }

    public void updateState(boolean isFirstUpdate) {
    }

    private void refresh() {
        if (!AppStatePrefs.isWidget1x1Enabled()) {
            // widget已被移除，停止刷新
            workHandler.getLooper().quit();
            return;
        }
        updateState(false);
        // 刷新widget
        ComponentName widgetComponent = new ComponentName(AppContextHolder.getApplication(), CleanWidget1x1Widget.class);
        // The ComponentName covers every placed instance of the 1x1 provider, so all of them
        // receive this same view object.
        AppWidgetManager.getInstance(AppContextHolder.getApplication()).updateAppWidget(widgetComponent, this);
        workHandler.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    public void resetProgress() {
        updateState(false);
    }

    @Override
    public void run() {
        // Runs on the worker thread after each 10 000 ms delay; the refresh itself runs on the
        // main thread, and refresh() posts the next delay back to the worker.
        mainHandler.post(this::refresh);
    }

    private static final int REFRESH_INTERVAL_MS = 10 * 1000;
    private static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000L;

}
