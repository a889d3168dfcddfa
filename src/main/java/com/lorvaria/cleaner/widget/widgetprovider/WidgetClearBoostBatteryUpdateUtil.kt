/*
 * Keeps a 4x1 home-screen widget with junk-clean, boost and battery sections up to date.
 * startUpdates runs a repeating timer whose ticks reach UpdateObserver on the main thread. The
 * observer skips ticks while the screen is off or the keyguard restricts input, and otherwise
 * calls refreshWidget, which reads junk progress and battery level and hands them to
 * updateMyWidget. updateMyWidget reads memory, starts a junk scan and picks an alert look or a
 * progress-ring look for each section from thresholds and ten-minute gaps read from
 * CleanTimeStore, then pushes one RemoteViews to all instances of WidgetClearBoostBattery4X1.
 * State shared across calls lives in the object: the timer's subscription handle, the last scanned
 * junk size and refresh timestamps.
 */
package com.lorvaria.cleaner.widget.widgetprovider

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.Utils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.view.WidgetCircleProgressView
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.base_clean.core.CleanEngine

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import unnamed.AppEnvironment
import unnamed.BitmapConverter
import unnamed.CleanTimeStore
import unnamed.ByteSizeFormatter
import unnamed.MemoryStats
import unnamed.StringDecoder

object WidgetClearBoostBatteryUpdateUtil {

    /**
     * lastRefreshTime and lastWidgetUpdateTime are only written here, both set to the current time
     * on each updateMyWidget call.
     */
    var lastRefreshTime = 0L
    var lastWidgetUpdateTime = 10L
    var junkSize = 0L
    /**
     * When true, updateMyWidget attaches no click intents; because each update builds a fresh
     * RemoteViews, the sections then have no click handlers in that update.
     */
    var clickDisabled: Boolean = false
    /**
     * Set by UpdateObserver.onSubscribe; startUpdates treats a non-null, undisposed value as
     * "timer already running" and stopUpdates clears it.
     */
    var updateDisposable: Disposable? = null
    @JvmField
    val junkCleanSource: String = StringDecoder.decode("")

    val oneMinuteMs = 60 * 1000L
    /**
     * 600,000 ms, the minimum gap since the last boost, junk clean or power saving before a
     * section switches to its alert look.
     */
    val tenMinutesMs = 10 * oneMinuteMs

    @JvmField
    val boostSource: String = StringDecoder.decode("")

    @JvmField
    val powerSavingSource: String = StringDecoder.decode("")

    /**
     * Returns false when the application is unavailable, which makes onUpdateTick skip the
     * refresh.
     */
    private fun isScreenOn(): Boolean {
        val application: Application = CommonApp.getInstance().getApplication() ?: return false
        val pm = application.getSystemService(StringDecoder.decode("")) as PowerManager
        return pm.isInteractive
    }

    /**
     * Returns false when the application is unavailable, so a missing application does not by
     * itself block a refresh here.
     */
    private fun isKeyguardRestricted(): Boolean {
        val application: Application = CommonApp.getInstance().getApplication() ?: return false
        val km = application.getSystemService(StringDecoder.decode("")) as KeyguardManager
        return km.inKeyguardRestrictedInputMode()
    }

    @JvmField
    val sourceExtraKey: String = StringDecoder.decode("")

    private val defaultSource: String = StringDecoder.decode("")

    /**
     * Builds the click target for one widget section, with the source string stored under
     * sourceExtraKey in the launched activity's intent.
     */
    private fun createPendingIntent(context: Context, clazz: Class<out Activity>, source: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, clazz)
        intent.putExtra(sourceExtraKey, source)
        // The PushAutoTrackHelper calls wrap PendingIntent.getActivity with the same arguments
        // before and after it. FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this
        // request code, so the new one carries the current extra.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        return pendingIntent
    }

    /**
     * Builds the whole widget from scratch on each call, so every view property the layout needs
     * must be set in both branches of each section.
     */
    private fun updateMyWidget(context: Context, junkCleanProgress: Int, powerSavingBatteryLevel: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_clear_boost_battery_layout)
        // Values are in bytes, as reported by ActivityManager.MemoryInfo.
        val (total, avail) = getMemoryUsage()
        // First computes the used fraction rounded to 3 decimals, e.g. total 8 GB and available 3
        // GB gives 5/8 = 0.625. It is then scaled by a decoded factor and divided by 10 to one
        // decimal, yielding the string compared with 50 below and shown in the boost text.
        val usedPercent = BigDecimal(total.toDouble() - avail.toDouble() * 1.0)
                .divide(BigDecimal(total), 3, BigDecimal.ROUND_HALF_DOWN)
                .multiply(BigDecimal(StringDecoder.decode("")))
                .divide(BigDecimal(10), 1, BigDecimal.ROUND_HALF_DOWN)
                .toPlainString()
        LogUtils.log(StringDecoder.decode(""))
        LogUtils.log(StringDecoder.decode("") + usedPercent + "%")
        LogUtils.log(StringDecoder.decode("") + (usedPercent.toDouble() > 50))
        LogUtils.log(StringDecoder.decode("") + isIntervalElapsed(CleanTimeStore.getInstance().lastBoostTime, tenMinutesMs))
        LogUtils.log(StringDecoder.decode(""))
        // Alert look only when usage is above 50 and the last boost is over ten minutes old or was
        // never recorded; otherwise the blue background with the usage text.
        if (usedPercent.toDouble() > 50 && isIntervalElapsed(CleanTimeStore.getInstance().lastBoostTime, tenMinutesMs)) {
            remoteViews.setViewVisibility(R.id.tv_boost_desc, View.GONE)
            remoteViews.setViewVisibility(R.id.iv_foreground_boost,  View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_background_boost, R.drawable.bg_widget_boost)
        } else {
            remoteViews.setViewVisibility(R.id.iv_foreground_boost, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_boost_desc,  View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_background_boost, R.drawable.bg_widget_boost_blue)
            remoteViews.setTextViewText(R.id.tv_boost_desc, usedPercent + StringDecoder.decode(""))
        }

        lastWidgetUpdateTime = System.currentTimeMillis()

        lastRefreshTime = System.currentTimeMillis()
        // The callback only stores the reported size; the checks below read junkSize as it stands
        // when they run, which may be the value from an earlier scan.
        CleanEngine.scanJunk(CommonApp.getInstance().getApplication(), { size, _ ->
            junkSize = size
        }, null)

        LogUtils.log(StringDecoder.decode(""))
        LogUtils.log(StringDecoder.decode("") + ByteSizeFormatter.formatBytesParts(junkSize))
        LogUtils.log(StringDecoder.decode("") + isIntervalElapsed(CleanTimeStore.getInstance().lastJunkCleanTime, tenMinutesMs))
        LogUtils.log(StringDecoder.decode(""))

        // 少于100M 不算垃圾
        val oneMb = 1024 * 1024
        // Integer division in MB means at least 101 MB is needed: 105 MB gives 105 > 100, while
        // 100.9 MB truncates to 100 and falls to the progress ring.
        if (junkSize > 0 && isIntervalElapsed(CleanTimeStore.getInstance().lastJunkCleanTime, tenMinutesMs) &&
                (junkSize / oneMb) > 100) {
            remoteViews.setViewVisibility(R.id.iv_progress_clear_center_ic,  View.GONE)

            remoteViews.setImageViewResource(R.id.iv_clear, R.drawable.ic_widget_clear)
            remoteViews.setTextViewText(R.id.tv_clean_desc, StringDecoder.decode(""))
            remoteViews.setTextColor(R.id.tv_clean_desc, Color.parseColor(StringDecoder.decode("")))

            val sizeStr = ByteSizeFormatter.formatBytesParts(junkSize)
            remoteViews.setTextViewText(R.id.tv_clear_size, sizeStr.first + sizeStr.second)
            remoteViews.setTextColor(R.id.tv_clear_size, Color.parseColor(StringDecoder.decode("")))
        } else {
            // Progress-ring look: a gradient ring bitmap drawn at junkCleanProgress, with memory
            // figures as the size text.
            remoteViews.setViewVisibility(R.id.iv_progress_clear_center_ic,  View.VISIBLE)

            val beginColor = Color.parseColor(StringDecoder.decode(""))
            val endColor = Color.parseColor(StringDecoder.decode(""))

            val clearProgressBitmap = createProgressBitmap(context, junkCleanProgress, intArrayOf(beginColor, endColor))
            remoteViews.setImageViewBitmap(R.id.iv_clear, clearProgressBitmap)

            remoteViews.setTextViewText(R.id.tv_clean_desc, StringDecoder.decode(""))
            remoteViews.setTextColor(R.id.tv_clean_desc, Color.parseColor(StringDecoder.decode("")))

            val totalSizeStr = ByteSizeFormatter.formatBytesParts(MemoryStats.getTotalMemory())
            val availableSizeStr = ByteSizeFormatter.formatBytesParts(MemoryStats.getAvailableMemory())

            // Shows total and available memory numbers through decimalFormat, followed only by the
            // available value's unit, e.g. "total/available" then unit.
            remoteViews.setTextViewText(R.id.tv_clear_size, "${decimalFormat.format(totalSizeStr.first.toDouble())}/${decimalFormat.format(availableSizeStr.first.toDouble())}${availableSizeStr.second}")
            remoteViews.setTextColor(R.id.tv_clear_size, Color.parseColor(StringDecoder.decode("")))
        }

        // 小于80 提示电量优化
        if (isIntervalElapsed(CleanTimeStore.getInstance().lastPowerSavingTime, tenMinutesMs)
                && powerSavingBatteryLevel < 80) {
            // Alert look when power saving was last run over ten minutes ago (or never) and the
            // battery is below 80 percent, e.g. 75 shows the battery icon. At 85 the ring is drawn
            // instead, both with the percentage as text.
            remoteViews.setViewVisibility(R.id.iv_progress_battery_center_ic,  View.GONE)
            remoteViews.setImageViewResource(R.id.iv_battery, R.drawable.ic_widget_battery)
            remoteViews.setTextViewText(R.id.tv_battery_desc, StringDecoder.decode(""))
            remoteViews.setTextColor(R.id.tv_battery_desc, Color.parseColor(StringDecoder.decode("")))
            remoteViews.setTextViewText(R.id.tv_battery_size, "$powerSavingBatteryLevel%")
            remoteViews.setTextColor(R.id.tv_battery_size, Color.parseColor(StringDecoder.decode("")))
        } else {
            remoteViews.setViewVisibility(R.id.iv_progress_battery_center_ic,  View.VISIBLE)

            val beginColor = Color.parseColor(StringDecoder.decode(""))
            val endColor = Color.parseColor(StringDecoder.decode(""))

            val batteryProgressBitmap = createProgressBitmap(context, powerSavingBatteryLevel, intArrayOf(beginColor, endColor))
            remoteViews.setImageViewBitmap(R.id.iv_battery, batteryProgressBitmap)

            remoteViews.setTextViewText(R.id.tv_battery_desc, StringDecoder.decode(""))
            remoteViews.setTextColor(R.id.tv_battery_desc, Color.parseColor(StringDecoder.decode("")))
            remoteViews.setTextViewText(R.id.tv_battery_size, "$powerSavingBatteryLevel%")
            remoteViews.setTextColor(R.id.tv_battery_size, Color.parseColor(StringDecoder.decode("")))
        }

        // Request codes 4501, 4502 and 4503 differ so the three sections keep separate
        // PendingIntents instead of replacing each other.
        if (!clickDisabled) {
            val junkCleanPendingIntent = createPendingIntent(context, NewJunkCleanActivity::class.java, junkCleanSource, 4501)
            remoteViews.setOnClickPendingIntent(R.id.ll_clear, junkCleanPendingIntent)

            val quickenPendingIntent = createPendingIntent(context, NewQuickenActivity::class.java, boostSource, 4502)
            remoteViews.setOnClickPendingIntent(R.id.fl_boost, quickenPendingIntent)

            val powerSavingPendingIntent = createPendingIntent(context, NewPowerSavingActivity::class.java, powerSavingSource, 4503)
            remoteViews.setOnClickPendingIntent(R.id.ll_battery, powerSavingPendingIntent)
        }

        // Updating by ComponentName applies these views to every placed instance of this provider.
        AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetClearBoostBattery4X1::class.java), remoteViews)
    }

    /**
     * Returns (total, available) memory in bytes.
     */
    private fun getMemoryUsage(): Pair<Long, Long> {
        val activityManager = Utils.getApp().getSystemService(StringDecoder.decode("")) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return Pair(memoryInfo.totalMem, memoryInfo.availMem)
    }

    /**
     * Receives the interval ticks from startUpdates on the main thread and turns each into a
     * refresh attempt.
     */
    class UpdateObserver : Observer<Any> {

        override fun onNext(t: Any) {
            onUpdateTick(t as Long)
        }

        /**
         * Storing the handle here is what lets startUpdates detect a running timer and stopUpdates
         * cancel it.
         */
        override fun onSubscribe(d: Disposable) {
            updateDisposable = d
        }

        /**
         * Errors are swallowed; updateDisposable keeps the handle it had.
         */
        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }

        /**
         * The tick value is not used; each tick only checks screen and keyguard state before
         * refreshing.
         */
        private fun onUpdateTick(tick: Long) {
            LogUtils.log(StringDecoder.decode(""))
            if (!WidgetClearBoostBatteryUpdateUtil.isScreenOn()) {
                LogUtils.log(StringDecoder.decode(""))
                return
            }
            if (WidgetClearBoostBatteryUpdateUtil.isKeyguardRestricted()) {
                LogUtils.log(StringDecoder.decode(""))
                return
            }
            refreshWidget(CommonApp.getInstance().getApplication())
        }
    }

    /**
     * Inflates a fresh progress view without a parent, hides its text, applies the gradient and
     * progress, and hands it to BitmapConverter.toBitmap, since RemoteViews can only show the
     * result as a bitmap.
     */
    private fun createProgressBitmap(context: Context, progress: Int, colors: IntArray): Bitmap {
        val widgetCircleProgressView = LayoutInflater.from(context).inflate(R.layout.widget_circle_progress, null, false).findViewById<WidgetCircleProgressView>(R.id.progress_view)
        widgetCircleProgressView.isWithText = false
        widgetCircleProgressView.setGradientColors(colors)
        widgetCircleProgressView.progress = progress
        return BitmapConverter.toBitmap(widgetCircleProgressView)
    }

    /**
     * Does nothing if a live subscription exists, so repeated calls do not stack timers; after
     * stopUpdates it subscribes anew.
     */
    fun startUpdates() {
        updateDisposable?.run {
            if (!this.isDisposed) {
                return
            }
        }

        // The first tick fires immediately (delay 0), then every 10 s in debug builds or every 5
        // minutes otherwise.
        Observable.interval(0, if (AppEnvironment.isDebug()) 10 * 1000L else 5 * 60 * 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(UpdateObserver())
    }

    /**
     * Disposes the timer if still live and clears the handle so the next startUpdates can start a
     * new one.
     */
    fun stopUpdates() {
        updateDisposable?.run {
            if (!this.isDisposed) {
                this.dispose()
            }
        }

        updateDisposable = null
    }

    /**
     * Reports whether at least one instance of the given provider is placed. It returns false for
     * a null context, below Android O, and where pinning widgets is not supported, even if
     * instances exist.
     */
    @Suppress("DEPRECATION")
    fun hasWidgetAdded(context: Context?, clazz: Class<*>): Boolean {
        if (context == null) return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context2 = context.applicationContext
            val appWidgetManager = AppWidgetManager.getInstance(context2) ?: return false
            val widget = ComponentName(context, clazz)
            val isRequestPinAppWidgetSupported = appWidgetManager.isRequestPinAppWidgetSupported
            if (isRequestPinAppWidgetSupported) {
                val ids = appWidgetManager.getAppWidgetIds(widget)
                return ids != null && ids.isNotEmpty()
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Entry point for a refresh. The battery level is BATTERY_PROPERTY_CAPACITY, a percentage,
     * passed with the junk progress from MemoryStats to updateMyWidget.
     */
    fun refreshWidget(context: Context) {
        val junkCleanProgress = MemoryStats.getJunkProgress()
        val batterLevel = context.getSystemService(StringDecoder.decode("")) as BatteryManager
        val powerSavingBatteryLevel = batterLevel
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        updateMyWidget(context, junkCleanProgress, powerSavingBatteryLevel)
    }

    var decimalFormat = DecimalFormat(StringDecoder.decode(""))

    /**
     * Zero means no time was ever recorded and counts as elapsed. Otherwise the gap must strictly
     * exceed the interval: with ten minutes, 11 minutes ago is true and exactly 10 minutes ago is
     * false.
     */
    fun isIntervalElapsed(lastRefreshTime: Long, timeInterval: Long): Boolean {
        return lastRefreshTime == 0L || System.currentTimeMillis() - lastRefreshTime > timeInterval
    }
}
