/*
 * Builds the app's custom notification layout as RemoteViews and keeps it current. The init block
 * binds each button and function slot to a PendingIntent through bindView4, fills in the weather
 * and function items, starts a worker-thread loop and registers one shared broadcast receiver.
 * Every 10 seconds run moves to the main thread, re-checks the settings and the junk-clean and
 * power-saving timers, then schedules itself again on the worker handler. Changes reach the screen
 * only when a caller posts these RemoteViews again, and release stops the loop and ends the worker
 * thread.
 */
package com.lorvaria.cleaner.view.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CircleProgressBar
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.ActivityNavigator
import unnamed.AppStatePrefs
import unnamed.AppFlagStore
import unnamed.AdManager
import unnamed.AdStats
import unnamed.AppContextHolder
import unnamed.AppPreferences
import unnamed.CleanTimeStore
import unnamed.AppEventTracker
import unnamed.FunctionItemProvider
import unnamed.IntentLauncher
import unnamed.StringDecoder
import unnamed.SunTimePrefs
import unnamed.WeatherIconMapper

/**
 * The instance is its own Runnable, so the same object is posted to refreshHandler and later
 * removed from it by stopRefresh.
 */
class NotificationViewNew(layoutId: Int) :
    RemoteViews(AppContextHolder.getApplication().getPackageName(), layoutId), Runnable {
    private var progressBar: CircleProgressBar? = null
    private val startTime: Long
    private var visible = false
    private var ready = false
    /**
     * Hosts refreshHandler's looper. It is started in startRefreshLoop and ended in release.
     */
    private val handlerThread = HandlerThread(StringDecoder.decode(""))
    private var refreshHandler: Handler? = null
    /**
     * run posts its refresh work here, and stopRefresh clears every message still pending on it.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Both drawables are chosen once, at construction, from the ROM check. bindFunctionItem and
     * bindWeather switch the slot backgrounds between them.
     */
    private val normalResId =
        if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val warningResId =
        if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow
    /**
     * -1 means no value has been seen yet, so the first refreshSettings call stores the current
     * setting unless that setting is also -1.
     */
    private var lastSetting = -1

    object ActionFlags {
        const val FLAG_ONE = 1
        const val FLAG_TWO = 2
        /**
         * The four feature flags work out to 4, 8, 16 and 32. These are the same jump keys the
         * buttons pass to bindView4 and that performAction switches on.
         */
        const val FLAG_CPU_COOLER = 1.shl(2)
        const val FLAG_JUNK_CLEAN = 1.shl(3)
        const val FLAG_POWER_SAVING = 1.shl(4)
        const val FLAG_PHONE_BOOST = 1.shl(5)

        /**
         * These match the position argument that the function slots pass to bindView4 and
         * bindFunctionItem.
         */
        const val SLOT_ONE = 1
        const val SLOT_TWO = 2
        @JvmField
        val TAG_PRIMARY: String =
            StringDecoder.decode("")
        @JvmField
        val TAG_SECONDARY: String =
            StringDecoder.decode("")
        @JvmField
        val TAG_TERTIARY: String = StringDecoder.decode("")
    }

    /**
     * After any refresh call, each flag equals whether more than two hours have passed since that
     * task last ran.
     */
    private var junkCleanDue = false
    private var powerSavingDue = false

    /**
     * bindWeather runs before bindFunctionItems, and bindFunctionItems never touches slot 1's
     * background or warning badge, so the warning state that bindWeather sets is kept.
     */
    init {
        init()

        bindNotifyLayout()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        updateFlashlight()
        startRefreshLoop()
        bindWeather()
        bindFunctionItems()
        this.startTime = AppStatePrefs.getProcessStartTime()


        // The receiver lives in the companion and is shared by all instances. Unregistering the
        // previous one first leaves only one registered at a time.
        val oldReceiver = NotificationViewNew.receiver
        if (oldReceiver != null) {
            AppContextHolder.getApplication().unregisterReceiver(oldReceiver)
            NotificationViewNew.receiver = null
        }

        val filter = IntentFilter(StringDecoder.decode(""))
        val notificationReceiver = NotificationActionReceiver().also { NotificationViewNew.receiver = it }
        AppContextHolder.getApplication().registerReceiver(notificationReceiver, filter)

        AdStats.trackEvent(StringDecoder.decode(""), "", "")
    }

    private fun bindPowerSaving() {
        bindView4(R.id.power_saving, 16)
        refreshPowerSaving(true)
    }

    /**
     * Example: the last run was 3 hours ago, so isExpired is true. With the flag false,
     * shouldUpdate is true and the flag becomes true. Passing true forces the write, and in every
     * case the flag ends equal to isExpired.
     */
    fun refreshPowerSaving(withReadinessCheck: Boolean) {
        val lastPowerSavingTime = CleanTimeStore.getInstance().getLastPowerSavingTime()
        val isExpired =
            System.currentTimeMillis() - lastPowerSavingTime > TWO_HOURS_MS
        val shouldUpdate = if (isExpired) {
            withReadinessCheck || !powerSavingDue
        } else {
            withReadinessCheck || powerSavingDue
        }
        if (shouldUpdate) {
            powerSavingDue = isExpired
        }
    }

    private fun bindJunkClean() {
        bindView4(R.id.junk_clean, 8)
        refreshJunkClean(true)
    }

    private fun bindCpuCooler() {
        bindView4(R.id.cpu_cooler, 4)
    }

    // Jump key 1 opens an activity, every other key is sent as a broadcast.
    @JvmOverloads
    private fun bindView4(viewId: Int, jumpKey: Int, position: Int = 1) {
        // The request code is jumpKey, and PendingIntent matching ignores extras. Two views bound
        // with the same key therefore share one PendingIntent. 134217728 is
        // PendingIntent.FLAG_UPDATE_CURRENT, so the latest binding's position extra replaces the
        // earlier one for both views.
        if (jumpKey != 1) {


            val tx = Intent(StringDecoder.decode(""))

            tx.putExtra(StringDecoder.decode(""), jumpKey)
            tx.putExtra(StringDecoder.decode(""), position)
            val appContext = AppContextHolder.getApplication()
            PushAutoTrackHelper.hookIntentGetBroadcast(appContext, jumpKey, tx, 134217728)
            val broadcastIntent = PendingIntent.getBroadcast(appContext, jumpKey, tx, 134217728)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                broadcastIntent,
                appContext,
                jumpKey,
                tx,
                134217728
            )
            setOnClickPendingIntent(viewId, broadcastIntent)
        } else {

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            val appContext = AppContextHolder.getApplication()
            val intent = Intent()
            intent.setClass(
                appContext,
                NotificationTaskAffinityTransitionActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


            intent.putExtra(StringDecoder.decode(""), jumpKey)
            intent.putExtra(StringDecoder.decode(""), position)

            PushAutoTrackHelper.hookIntentGetActivity(appContext, jumpKey, intent, 134217728)
            val activityIntent = PendingIntent.getActivity(appContext, jumpKey, intent, 134217728)
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                activityIntent,
                appContext,
                jumpKey,
                intent,
                134217728
            )
            setOnClickPendingIntent(viewId, activityIntent)
        }

    }

    private fun startRefreshLoop() {
        // run executes on this worker looper. Its first call comes REFRESH_INTERVAL_MS (10 s)
        // after construction.
        if (handlerThread.isAlive) {
            handlerThread.quit()
        }

        handlerThread.start()
        val handler = Handler(handlerThread.looper).also {
            it.postDelayed(this@NotificationViewNew, REFRESH_INTERVAL_MS.toLong())
        }

        refreshHandler = handler

    }

    private fun updateFlashlight() {
        // Any exception from the flashlight query is treated as off. Key 1 makes a tap open the
        // trampoline activity instead of sending a broadcast.
        val isOn = try {
            FlashlightUtils.isFlashlightOn()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        updateFlashlightState(isOn)
        bindView4(R.id.flashlight, 1)
    }

    fun updateFlashlightState(isOn: Boolean) {
    }

    // The switch button's state; NotificationActionReceiver and the trampoline activity toggle it.
    var isSwitchOn = false
        set(value) {
            field = value
            updateFlashlightState(value)
        }

    /**
     * Only updateState reads these flags. The setters record state and do not redraw anything.
     */
    private var cpuProcessing = false
    private var powerProcessing = false

    fun setCpuProcessing(inProcess: Boolean) {
        cpuProcessing = inProcess
    }

    fun setPowerProcessing(inProcess: Boolean) {
        powerProcessing = inProcess
    }

    // This notification has no Wi-Fi button: nothing shows that state.
    fun setWifiProcessing(inProcess: Boolean) {
    }

    // A tapped function slot goes back to its normal look.
    fun onFunctionClicked(position: Int) {
        bindFunctionItem(position)
    }

    /**
     * Runs the same three checks as run, then rebinds the weather. The function items change only
     * if six hours have passed since the last refresh.
     */
    fun updateContent() {
        refreshSettings(false)
        refreshJunkClean(false)
        refreshPowerSaving(false)
        bindWeather()
        refreshFunctionItems()
    }

    // A button whose action is running can't be tapped again.
    fun updateState() {
        // setBoolean records a call to View.setEnabled. The call takes effect when the
        // notification is posted again with these RemoteViews.
        setBoolean(R.id.cpu_cooler, "setEnabled", !cpuProcessing)
        setBoolean(R.id.power_saving, "setEnabled", !powerProcessing)
    }

    fun release() {
        // stopRefresh runs first so that no pending run schedules itself again. quitSafely then
        // ends the looper after the messages already due.
        stopRefresh()
        handlerThread.quitSafely()
    }

    private fun init() {
    }

    /**
     * Slot 2 gets the normal background here. Slot 1's background is left for bindWeather to set.
     */
    private fun bindFunctionItems() {
        val item1 = FunctionItemProvider.getItem(1)
        bindView4(R.id.notify_bg_fun1, item1.jumpRootKey, 1)
        val fun1icon = R.id.notify_fun_icon1
        setImageViewResource(fun1icon, item1.icon)
        val fun1name = R.id.notify_fun_name1
        setTextViewText(fun1name, item1.name)

        val item2 = FunctionItemProvider.getItem(2)
        bindView4(R.id.notify_bg_fun2, item2.jumpRootKey, 2)
        val fun2bg = R.id.notify_fun_bg2
        setImageViewResource(fun2bg, normalResId)
        val fun2icon = R.id.notify_fun_icon2
        setImageViewResource(fun2icon, item2.icon)
        val fun2name = R.id.notify_fun_name2
        setTextViewText(fun2name, item2.name)
    }

    private fun bindNotifyLayout() {
        bindView4(R.id.notify_layout, 2, 0)
    }

    private fun bindPhoneBoost() {
        refreshSettings(true)
        bindView4(R.id.phone_boost, 32)
    }

    fun bindFunctionItem(position: Int) {
        // Positions other than 1 and 2 do nothing.
        if (position != 1) {
            if (position == 2) {

                val item2 = FunctionItemProvider.getItem(position)
                bindView4(R.id.notify_bg_fun2, item2.jumpRootKey, position)
                val fun2bg = R.id.notify_fun_bg2
                setImageViewResource(fun2bg, normalResId)
                val fun2icon = R.id.notify_fun_icon2
                setImageViewResource(fun2icon, item2.icon)
                val fun2name = R.id.notify_fun_name2
                setTextViewText(fun2name, item2.name)
            }
        } else {

            // Slot 1 also gets its normal background back and its warning badge hidden. A later
            // bindWeather shows the badge again once an hour or more has passed since
            // AppFlagStore's last warning time.
            val item = FunctionItemProvider.getItem(position)
            bindView4(R.id.notify_bg_fun1, item.jumpRootKey, position)
            val fun1bg = R.id.notify_fun_bg1
            setImageViewResource(fun1bg, normalResId)
            val fun1icon = R.id.notify_fun_icon1
            setImageViewResource(fun1icon, item.icon)
            val fun1warning = R.id.notify_fun_warning1
            setViewVisibility(fun1warning, View.GONE)
            val fun1name = R.id.notify_fun_name1
            setTextViewText(fun1name, item.name)
        }
    }

    fun getReady(): Boolean {
        return ready
    }

    fun stopRefresh() {
        // Removes only this runnable from the worker handler. On the main handler it removes every
        // queued post, including a refresh that has not yet run.
        refreshHandler?.removeCallbacks(this)
        mainHandler?.removeCallbacksAndMessages(null)
    }

    fun refreshFunctionItems() {
        // 21600000 ms is six hours. The time is stored in AppFlagStore, so every instance shares
        // the throttle, and it is saved before the binding happens.
        if (System.currentTimeMillis() - AppFlagStore.getLastFunctionRefreshTime() < 21600000L) {
            return
        }
        AppFlagStore.setLastFunctionRefreshTime(System.currentTimeMillis())

        val item1 = FunctionItemProvider.getItem(1)
        bindView4(R.id.notify_bg_fun1, item1.jumpRootKey, 1)
        val fun1icon = R.id.notify_fun_icon1
        setImageViewResource(fun1icon, item1.icon)
        val fun1name = R.id.notify_fun_name1
        setTextViewText(fun1name, item1.name)

        val item2 = FunctionItemProvider.getItem(2)
        bindView4(R.id.notify_bg_fun2, item2.jumpRootKey, 2)
        val fun2bg = R.id.notify_fun_bg2
        setImageViewResource(fun2bg, normalResId)
        val fun2icon = R.id.notify_fun_icon2
        setImageViewResource(fun2icon, item2.icon)
        val fun2name = R.id.notify_fun_name2
        setTextViewText(fun2name, item2.name)
    }

    public fun refreshSettings(refresh: Boolean) {
        // sync runs before the read so that the comparison uses the latest stored setting. An
        // unchanged value returns early.
        CommonSettingConfig.getInstance().sync()
        val lastSetting = CommonSettingConfig.getInstance().getLastSetting()
        if (lastSetting == this.lastSetting) {
            return
        }
        val oldLastSetting = lastSetting
        this.lastSetting = oldLastSetting
    }

    fun refreshJunkClean(now: Boolean) {
        // Same rule as refreshPowerSaving, with the last clean time read from AppPreferences. For
        // example, a clean 30 minutes ago gives cleanNeeded false and clears the flag.
        val lastCleanTime = AppPreferences.readLongPrefAlt()
        val cleanNeeded =
            System.currentTimeMillis() - lastCleanTime > TWO_HOURS_MS
        val shouldUpdate = if (cleanNeeded) {
            now || !junkCleanDue
        } else {
            now || junkCleanDue
        }
        if (shouldUpdate) {
            junkCleanDue = cleanNeeded
        }
    }

    fun bindWeather() {
        val payload = SunTimePrefs.getWeatherJson()
        // A missing or empty payload, unparseable JSON, or a missing realTimeWeather each return
        // early and leave the views as they were.
        if (payload.isNullOrEmpty()) {
            return
        }
        val payldata = try {
            JSON.parseObject(payload, GeneralWeatherBean::class.java)
        } catch (e: Exception) {
            null
        }

        val weatherBean = (payldata
            ?: return).realTimeWeather
        if (weatherBean == null) {
            return
        }
        val notifyLocationTitle = R.id.notify_location_title
        setTextViewText(
            notifyLocationTitle,
            SunTimePrefs.getLocationTitle(
                CommonApp.Companion.getInstance().getLocation()
            )
        )
        val iconResId =
            WeatherIconMapper.getWeatherIcon(weatherBean.skyconType)
        val weatherIcon = R.id.notify_weather_icon
        setImageViewResource(weatherIcon, iconResId)
        if (RomUtils.isXiaomi()) {
            // The range runs from the temperature minus 3 to the temperature plus 1. For example,
            // 20 becomes 17/21, and the sky condition gets its own view.
            val tempDu = weatherBean.temperature - 3
            val tempDuB = weatherBean.temperature + 1
            setTextViewText(
                R.id.notify_temp_du,
                "$tempDu/$tempDuB"
            )
            val notify_weather_state = R.id.notify_weather_state
            setTextViewText(notify_weather_state, weatherBean.skycon)
        } else {
            // The temperature view shows only the current value, for example 20. The state view
            // shows the sky condition followed by the 17-to-21 range.
            val temperature = weatherBean.temperature
            val temperatureB1 = weatherBean.temperature - 3
            val temperatureB2 = weatherBean.temperature + 1
            setTextViewText(
                R.id.notify_temp_du, "" + temperature
            )
            val weatherStateId = R.id.notify_weather_state
            val separator = StringDecoder.decode("")
            val notifyWeatherState = weatherBean.skycon + " " + temperatureB1 + separator + temperatureB2
            setTextViewText(weatherStateId, notifyWeatherState)
        }
        val notifyWarningTime = AppFlagStore.getLastWarningTime()
        // 3600000 ms is one hour. At or past that gap, slot 1 shows the warning background and
        // badge; otherwise it shows its normal look.
        if (System.currentTimeMillis() - notifyWarningTime >= 3600000L) {
            setImageViewResource(R.id.notify_fun_bg1, warningResId)
            setViewVisibility(R.id.notify_fun_warning1, View.VISIBLE)
        } else {
            setImageViewResource(R.id.notify_fun_bg1, normalResId)
            setViewVisibility(R.id.notify_fun_warning1, View.GONE)
        }
    }

    public override fun run() {
        // Called on the worker thread, so the refresh itself runs on the main thread. Scheduling
        // again at the end of the posted block means the next round is queued only after this one
        // finishes.
        if (mainHandler != null) {
            // Refresh on the main thread, then schedule the next round on the worker thread.
            mainHandler.post {
                refreshSettings(false)
                refreshJunkClean(false)
                refreshPowerSaving(false)
                // NewNotificationManager is asked to refresh only while the ad config reports that
                // it is not ready.
                if (!AdManager.getInstance().getConfig().isConfigReady()) {
                    NewNotificationManager.getInstance().refreshIfNeeded()
                }
                refreshHandler?.postDelayed(this@NotificationViewNew, REFRESH_INTERVAL_MS.toLong())
            }
        }
    }

    companion object {
        private const val REFRESH_INTERVAL_MS = 10000
        private const val TWO_HOURS_MS = 7200000L
        private var receiver: NotificationActionReceiver? = null

        @JvmStatic
        fun performAction(context: Context, type: Int) {
            AppEventTracker.trackEvent(StringDecoder.decode(""))
            when (type) {
                4 -> {
                    IntentLauncher.openCpuCooler(context)
                    ActivityNavigator.navigate(
                        context,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                8 -> {
                    IntentLauncher.openJunkCleanWithPath(context, StringDecoder.decode(""))
                    ActivityNavigator.navigate(
                        context,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                16 -> {
                    IntentLauncher.openCpuCoolerNew(context)
                    ActivityNavigator.navigate(
                        context,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                32 -> {
                    // FLAG_ACTIVITY_NEW_TASK lets this start succeed from a context that is not an
                    // Activity, such as a receiver's.
                    val intent = Intent()
                    intent.setClass(context, NewQuickenActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    IntentLauncher.startActivitySafely(context, intent)
                    ActivityNavigator.navigate(
                        context,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                else -> {}
            }
        }
    }
}
