/*
 * Decides whether to post cleanup, boost, battery, CPU-cooling or auto-chosen notifications,
 * builds their custom RemoteViews layouts, posts them and then starts NotificationCheckActivity
 * with the notification id and a type code. Most notify* methods run the same chain of guards:
 * safe mode, foreground state, NotifyGate, a config lookup and a daily cap. Some also add a
 * cooldown against timestamps kept in MmkvStore. Each builds a large "scene" view and a compact
 * standard view and hands both to postNotification, then saves the daily counters and records a
 * timestamp that later cooldowns read. Junk-clean paths wait for CleanEngine to report a scanned
 * size before posting, while updatePermanentNotification redraws notification 8800 using red-dot
 * flags held in instance fields across calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.router.main.INotificationProvider;
import com.galbelix.notification.R;
import com.galbelix.notification.activity.NotificationCheckActivity;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.base_clean.core.CleanEngine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * Registered with ARouter under this path so other modules reach it through INotificationProvider.
 * The red-dot flags, lastLevel, permanentShown and scheduler live only in this instance, so their
 * carry-over between calls depends on callers reusing the same object.
 */
@Route(path = "/notification/provider/ModuleServiceImp")
public class NotificationModuleProvider implements INotificationProvider {
    /**
     * Decoded log tag passed to every DebugLog call in this class.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Last slot index passed to updatePermanentNotification. -1 means none has been seen yet, and
     * it is reused when a battery-status call arrives with -1.
     */
    private int lastLevel = -1;
    /**
     * Created lazily on the first startScheduler call and reused after that.
     */
    private NotifyScheduler scheduler = null;
    public int notifyCount = 0;


    /**
     * Request codes for the four action buttons of permanent notification 8800. Each is passed to
     * PendingIntentFactory along with id 8800, and all differ from the scene and auto codes below.
     */
    private static final int REQ_BOOST = 886601;
    private static final int REQ_BATTERY = 886604;
    private static final int REQ_CLEAN = 886602;
    private static final int REQ_CPU = 886603;
    
    /**
     * Set after the first successful post of the permanent notification, so trackFirstTime fires
     * once per instance.
     */
    private boolean permanentShown = false;
    /**
     * Red-dot flags, written only in updatePermanentNotification. They persist between calls, so a
     * dot set by one call stays visible until a later call clears it.
     */
    private boolean boostRedVisible = false;
    private boolean cleanRedVisible = false;
    private boolean cpuRedVisible = false;
    private boolean batteryRedVisible = false;


    /**
     * Request codes for the tap targets of the scene notifications posted by notifyBoost,
     * notifyBattery and notifyJunkClean.
     */
    private static final int REQ_SCENE_BOOST = 886653;
    private static final int REQ_SCENE_BATTERY = 886652;
    

    private static final int REQ_SCENE_CLEAN = 886651;
    
    
    /**
     * Request codes for the four branches of notifyAuto, which all share notification id 6603.
     */
    private static final int REQ_AUTO_CPU = 886664;
    private static final int REQ_AUTO_CLEAN = 886663;
    private static final int REQ_AUTO_BOOST = 886662;
    private static final int REQ_AUTO_BATTERY = 886661;

    
    /**
     * 一键清理
     *
     * @param packageContext 上下文
     */
    @Override
    public void notifyJunkClean(final Context packageContext) {
        // First guard: safe mode stops the method before any view is built or any counter is
        // touched. The same order of guards repeats in every notify* method.
        if (AppStatePrefs.isSafeMode(packageContext)) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // Skipped while the app is in the foreground, unless BuildConfigFlags is enabled.
        if (AppUtils.isAppForeground() && !BuildConfigFlags.isEnabled()) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // NotifyGate must allow posting and must not report a block. Each refusal is tracked
        // separately before returning.
        if (!NotifyGate.isAllowed(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyGate.isBlocked(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // Without a config record there is no cap to check against, so the method aborts and
        // tracks the reason.
        final ConfigData.ConfigDTO config = ConfigRepo.getConfig(StringDecoder.decode(""));
        if (config == null) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // Loads the persisted daily record from its stored JSON string and tags it with this
        // module's name before it is saved back.
        final DailyNotifyData notifyData = DailyDataStore.load(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long now = System.currentTimeMillis();
        // Cap check uses the same now that is later stored as the last-shown time, so both refer
        // to one instant.
        boolean isLoss = DailyDataStore.isCapReached(config, notifyData, now);
        if (isLoss) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final String notificationChannelId = StringDecoder.decode("");
        RemoteViews sceneRemoteView = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        // 6600 serves as the notification id and as the close intent's request code, so the close
        // button's broadcast carries this id.
        int notifyID = 6600;
        PendingIntent closePendingIntent = buildCleanReceiverIntent(packageContext, notifyID);
        sceneRemoteView.setOnClickPendingIntent(R.id.tv_exit, closePendingIntent);
        // Tapping the scene body sends a broadcast. The count update, the posting and the activity
        // start all happen later in showCleanNotification, once the junk scan calls back with a
        // size. This path reads no cooldown timestamps and records none.
        PendingIntent pIntent = PendingIntentFactory.createBroadcastIntent(packageContext, StringDecoder.decode(""), notifyID, REQ_SCENE_CLEAN);
        sceneRemoteView.setOnClickPendingIntent(R.id.container, pIntent);

        // 扫描垃圾大小后再显示通知
        CleanEngine.Companion.getAllJunkFile(packageContext,
                (aLong, console) -> showCleanNotification(sceneRemoteView, packageContext, notificationChannelId, notifyID, pIntent, notifyData, now, aLong, console),
                null);
    }

    /**
     * 一键加速
     *
     * @param packageContext 上下文
     */
    @Override
    public void notifyBoostCheck(final Context packageContext) {
        // Guard chain as in notifyJunkClean. This method never posts a notification itself: it
        // only updates counters and starts NotificationCheckActivity.
        if (AppStatePrefs.isSafeMode(packageContext)) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !BuildConfigFlags.isEnabled()) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!NotifyGate.isAllowed(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyGate.isBlocked(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final ConfigData.ConfigDTO config = ConfigRepo.getConfig(StringDecoder.decode(""));
        if (config == null) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }
        final DailyNotifyData notifyData = DailyDataStore.load(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long now = System.currentTimeMillis();
        // Cooldown window in milliseconds. For example, an interval of 30 minutes gives 30 * 60 *
        // 1000 = 1,800,000 ms.
        long intervalMillis = ConfigRepo.getIntervalMinutes() * 60 * 1000;
        // Refuses if a boost, clean or scene notification was recorded within the window. Battery
        // and CPU times are not consulted here.
        if(now - this.getLastBoostTime() < intervalMillis 
                || now - this.getLastCleanTime() < intervalMillis
                || now - this.getLastSceneTime() < intervalMillis
        ) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog.debug(TAG,
                    StringDecoder.decode("") 
                    + ConfigRepo.getIntervalMinutes() + StringDecoder.decode(""));
            return;
        }

        
        // Unlike the other guards, reaching the daily cap here returns without tracking an event.
        if(DailyDataStore.isCapReached(config, notifyData, now)) {
            return;
        }


        int notifyID = 6604;



        StringDecoder.decode("");


        // The counter and last-shown time are saved before the activity starts, so the launch
        // counts toward the daily cap.
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(now);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        // Stores the boost timestamp, which notifyCpuCooling's cooldown and notifyBoost's
        // per-config check read.
        recordBoostTime();

        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));


        // Type code 201 tells NotificationCheckActivity which flow launched it.
        NotificationCheckActivity.startActivity(packageContext, notifyID, 201);

    }

    /**
     * 电池使用通知
     *
     * @param packageContext 上下文
     */
    @Override
    public void notifyBattery(final Context packageContext) {
        // Guard chain as in notifyJunkClean. This method has no cooldown check, only the daily
        // cap.
        if (AppStatePrefs.isSafeMode(packageContext)) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !BuildConfigFlags.isEnabled()) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!NotifyGate.isAllowed(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyGate.isBlocked(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final ConfigData.ConfigDTO config = ConfigRepo.getConfig(StringDecoder.decode(""));
        if (config == null) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }
        final DailyNotifyData notifyData = DailyDataStore.load(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long now = System.currentTimeMillis();
        boolean isLoss = DailyDataStore.isCapReached(config, notifyData, now);
        if (isLoss) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final String notificationChannelId = StringDecoder.decode("");

        // Id 6601 is the notification id, the close request code and the id given to the service
        // intent.
        int notifyID = 6601;
        // One service intent serves both the scene container and the compact view, so tapping
        // either layout does the same thing.
        PendingIntent pIntent = PendingIntentFactory.createServiceIntent(packageContext, StringDecoder.decode(""), notifyID, REQ_SCENE_BATTERY);

        // The scene layout's text and icon are filled here, before postNotification applies the
        // Xiaomi tweak and posts.
        RemoteViews sceneRemoteView = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        PendingIntent closePendingIntent = buildCleanReceiverIntent(packageContext, notifyID);
        sceneRemoteView.setOnClickPendingIntent(R.id.tv_exit, closePendingIntent);
        sceneRemoteView.setOnClickPendingIntent(R.id.container, pIntent);


        String title = StringDecoder.decode("");
        sceneRemoteView.setTextViewText(R.id.tv_title, title);
        String desc = StringDecoder.decode("");
        sceneRemoteView.setTextViewText(R.id.tv_desc, desc);
        String clean = StringDecoder.decode("");
        sceneRemoteView.setTextViewText(R.id.tv_clean, clean);
        sceneRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_battery);

        int imgResId = R.drawable.ic_notification_battery;
        RemoteViews remoteView = buildNotificationView(imgResId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pIntent);

        //显示通知
        postNotification(packageContext, notificationChannelId, notifyID, sceneRemoteView, remoteView);
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));
        
        // Counters are saved only after the notification has been handed to the manager.
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(now);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        // The battery timestamp is read by the cooldowns in notifyCpuCooling and notifyBoost.
        this.recordBatteryTime();

        // Type code 200 identifies the battery flow to NotificationCheckActivity.
        NotificationCheckActivity.startActivity(packageContext, notifyID, 200);
    }

    /**
     * No-op in this implementation.
     */
    @Override
    public void onCleanFinished(final String notifyFrom) {
    }

    /**
     * 手机cpu高温
     *
     * @param packageContext 上下文
     * @param cpuTemperature 温度
     */
    @Override
    public void notifyCpuCooling(final Context packageContext, float cpuTemperature) {
        // Guard chain as in notifyJunkClean, plus a cooldown before the cap check.
        if (AppStatePrefs.isSafeMode(packageContext)) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !BuildConfigFlags.isEnabled()) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!NotifyGate.isAllowed(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyGate.isBlocked(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final ConfigData.ConfigDTO config = ConfigRepo.getConfig(StringDecoder.decode(""));
        if (config == null) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }


        final DailyNotifyData notifyData = DailyDataStore.load(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long now = System.currentTimeMillis();
        // Same window formula as notifyBoostCheck. Here it is compared against the boost, battery
        // and scene timestamps.
        long intervalMillis = ConfigRepo.getIntervalMinutes() * 60 * 1000;
        if(now - this.getLastBoostTime() < intervalMillis 
                || now - this.getLastBatteryTime() < intervalMillis
                || now - this.getLastSceneTime() < intervalMillis
        ) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog.debug(TAG,
                    StringDecoder.decode("") 
                            + ConfigRepo.getIntervalMinutes() + StringDecoder.decode(""));
            return;
        }

        boolean isLoss = DailyDataStore.isCapReached(config, notifyData, now);
        if (isLoss) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final String notificationChannelId = StringDecoder.decode("");


        // Id 6605 doubles as the close intent's request code below.
        int notifyID = 6605;
        int imgResId = R.drawable.ic_notification_cpu;
        RemoteViews sceneRemoteView = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        // The scene body gets no tap action, so in this layout only the close button responds.
        sceneRemoteView.setOnClickPendingIntent(R.id.container, null);


        final int notifyId = notifyID;
        int code = notifyId;
        PendingIntent closePendingIntent = buildCleanReceiverIntent(packageContext, code);
        sceneRemoteView.setOnClickPendingIntent(R.id.tv_exit, closePendingIntent);

        // Rounds the temperature away from zero to one decimal. For example, 45.02f gives 45.1 and
        // 45.0f stays 45.0.
        BigDecimal bigDecimal = new BigDecimal(cpuTemperature).setScale(1, RoundingMode.UP);
        double aDouble = bigDecimal.doubleValue();
        // Drops a trailing ".0" for whole values: 45.0 gives "45" because round(45.0) - 45.0 == 0,
        // while 45.1 gives "45.1". The text goes only to the activity, not into the notification.
        String tempText = Math.round(aDouble) - aDouble == 0 ? String.valueOf((long) aDouble) : String.valueOf(aDouble);

        String title = StringDecoder.decode("");
        String desc = StringDecoder.decode("");
        String clean = StringDecoder.decode("");
        // The compact view also gets a null intent, so neither layout of this notification is
        // tappable.
        RemoteViews mRemoteView = buildNotificationView(imgResId, title, desc, clean, null);
        
        postNotification(packageContext, notificationChannelId, notifyId, sceneRemoteView, mRemoteView);

        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(now);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        // The CPU timestamp is written here, but none of the cooldown checks in this class read
        // it.
        recordCpuTime();

        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));

        // Type code 400 plus the formatted temperature is passed to NotificationCheckActivity.
        NotificationCheckActivity.startActivity(packageContext, notifyId, 400, tempText);
    }

    /**
     * 常驻通知栏
     *
     * @param packageContext 上下文
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void updatePermanentNotification(final Context packageContext, int memoryPercent, final Boolean isBatteryStatusChanged, final Boolean isChargingAnim, final int notifyFrom) {
        // memoryPercent is used below as a slot index: 0 clean, 1 cpu, 2 battery, 3 boost. Any
        // other value shows no red dot. isBatteryStatusChanged is unboxed, so it must not be null.
        DebugLog.log(StringDecoder.decode("") + notifyFrom);
        // Silent mode and safe mode both return before the notification is rebuilt, leaving any
        // previous one as it was.
        if(SilentModeChecker.isSilentMode()) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }
        if (AppStatePrefs.isSafeMode(packageContext)) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }
        // A fresh RemoteViews is built on every call, so every button's intent and visibility must
        // be set again each time.
        RemoteViews remoteView = new RemoteViews(packageContext.getPackageName(), R.layout.notification_view_permanent);

        int requestCode = REQ_BOOST;

        PendingIntent boostPendingIntent = PendingIntentFactory.createActivityIntent(packageContext, StringDecoder.decode(""), 8800, requestCode);
        remoteView.setOnClickPendingIntent(R.id.ll_action_boost, boostPendingIntent);
        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        
        // Each red dot starts hidden; only the flags checked further down make it visible again.
        remoteView.setViewVisibility(R.id.iv_red_boost, View.GONE);
        remoteView.setOnClickPendingIntent(R.id.ll_action_boost, PendingIntentFactory.createActivityIntent(packageContext, StringDecoder.decode(""), 8800, REQ_BOOST));

        remoteView.setViewVisibility(R.id.iv_red_clean, View.GONE);
        PendingIntent cleanPendingIntent = PendingIntentFactory.createBroadcastIntent(packageContext, StringDecoder.decode(""), 8800, REQ_CLEAN);
        remoteView.setOnClickPendingIntent(R.id.ll_action_clean, cleanPendingIntent);

        remoteView.setViewVisibility(R.id.iv_red_cpu, View.GONE);
        PendingIntent coolingPendingIntent = PendingIntentFactory.createNotificationIntent(packageContext, StringDecoder.decode(""), 8800, REQ_CPU);
        remoteView.setOnClickPendingIntent(R.id.ll_action_cpu, coolingPendingIntent);

        remoteView.setViewVisibility(R.id.iv_red_battery, View.GONE);
        PendingIntent batteryPendingIntent = PendingIntentFactory.createServiceIntent(packageContext, StringDecoder.decode(""), 8800, REQ_BATTERY);
        remoteView.setOnClickPendingIntent(R.id.ll_action_battery, batteryPendingIntent);
        
        // A battery-status call passing -1 reuses the previous slot, if one exists. For example,
        // after (false, 2), a call with (true, -1) acts as (true, 2).
        if(isBatteryStatusChanged && memoryPercent == -1 && this.lastLevel != -1) {
            memoryPercent = this.lastLevel;
        }
        // Saved even when it is still -1, so the next -1 call still has nothing to reuse.
        lastLevel = memoryPercent;
        // A status change clears all four flags and then lights exactly one dot for slots 0–3. For
        // example, (true, 2) leaves only the battery dot set.
        if(isBatteryStatusChanged) {
            this.boostRedVisible = false;
            this.cleanRedVisible = false;
            this.cpuRedVisible = false;
            this.batteryRedVisible = false;
            if(memoryPercent == 0) {
                this.cleanRedVisible = true;
            }else if(memoryPercent == 1) {
                this.cpuRedVisible = true;
            }else if(memoryPercent == 2) {
                this.batteryRedVisible = true;
            }else if(memoryPercent == 3) {
                this.boostRedVisible = true;
            }
        }else {
            // Without a status change, only the named slot's flag is cleared and the others keep
            // their state. For example, after (true, 2), a call with (false, 0) keeps the battery
            // dot on.
            if (memoryPercent == 0) {
                this.cleanRedVisible = false;
            } else if (memoryPercent == 1) {
                this.cpuRedVisible = false;
            } else if (memoryPercent == 2) {
                this.batteryRedVisible = false;
            } else if (memoryPercent == 3) {
                this.boostRedVisible = false;
            }
        }
        if(this.cleanRedVisible) {
            remoteView.setViewVisibility(R.id.iv_red_clean, View.VISIBLE);
        }
        if(this.cpuRedVisible) {
            remoteView.setViewVisibility(R.id.iv_red_cpu, View.VISIBLE);
        }
        if(this.batteryRedVisible) {
            remoteView.setViewVisibility(R.id.iv_red_battery, View.VISIBLE);
        }
        if(this.boostRedVisible) {
            remoteView.setViewVisibility(R.id.iv_red_boost, View.VISIBLE);
        }

        // On Xiaomi ROMs, the container gets an extra setInt call using a decoded method name and
        // R.color.transparent.
        if (RomUtils.isXiaomi()) {
            remoteView.setInt(R.id.container, StringDecoder.decode(""), R.color.transparent);
        }

        // The builder's default content view is replaced with the custom layout. Posting under the
        // fixed id 8800 replaces the previous permanent notification instead of adding another.
        Notification builderNotification = NotificationBuilders.createNotification(packageContext, StringDecoder.decode(""));
        builderNotification.contentView = remoteView;
        NotificationManagerCompat.from(packageContext).notify(8800, builderNotification);
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));

        // trackFirstTime is reported only on this instance's first successful post.
        if (!permanentShown) {
            AdStats.trackFirstTime(StringDecoder.decode(""), null);
            permanentShown = true;
        }
    }

    /**
     * No-op in this implementation.
     */
    @Override
    public void init(final Context context) {
    }

    /**
     * 加速场景通知
     *
     * @param packageContext 上下文
     */
    @Override
    public void notifyBoost(final Context packageContext) {
        // Guard chain as in notifyJunkClean, followed by two separate cooldowns and the cap.
        if (AppStatePrefs.isSafeMode(packageContext)) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !BuildConfigFlags.isEnabled()) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!NotifyGate.isAllowed(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyGate.isBlocked(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final int notifyID = 6602;
        final ConfigData.ConfigDTO config = ConfigRepo.getConfig(StringDecoder.decode(""));
        if(config == null) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }

        final DailyNotifyData notifyData = DailyDataStore.load(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        final long now = System.currentTimeMillis();
        
        // This shared window checks the battery, clean and scene times. Boost time is checked
        // separately below against the config's own interval.
        long intervalMillis = ConfigRepo.getIntervalMinutes() * 60 * 1000;
        if(now - this.getLastBatteryTime() < intervalMillis 
                || now - this.getLastCleanTime() < intervalMillis
                || now - this.getLastSceneTime() < intervalMillis
        ) {
            DebugLog.debug(TAG,
                    StringDecoder.decode("")
                            + ConfigRepo.getIntervalMinutes() + StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        
        // Reaching the cap returns silently, as in notifyBoostCheck.
        if(DailyDataStore.isCapReached(config, notifyData, now)) {
            return;
        }
        // Second cooldown in minutes from config.getInterval(). For example, 60 gives 3,600,000 ms
        // since the last time recordBoostTime, which only notifyBoostCheck calls, was run.
        if(System.currentTimeMillis() - this.getLastBoostTime() < config.getInterval() * 60000) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            return;
        }

        final String notificationChannelId = StringDecoder.decode("");
        // One activity intent is shared by the scene container and the compact view.
        PendingIntent pIntent = PendingIntentFactory.createActivityIntent(packageContext, StringDecoder.decode(""), notifyID, REQ_SCENE_BOOST);
        RemoteViews sceneRemoteView = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        PendingIntent closePendingIntent = buildCleanReceiverIntent(packageContext, notifyID);
        sceneRemoteView.setOnClickPendingIntent(R.id.tv_exit, closePendingIntent);
        sceneRemoteView.setOnClickPendingIntent(R.id.container, pIntent);
        String title = StringDecoder.decode("");
        String clean = StringDecoder.decode("");
        String desc = StringDecoder.decode("");
        sceneRemoteView.setTextViewText(R.id.tv_title, title);
        sceneRemoteView.setTextViewText(R.id.tv_clean, clean);
        sceneRemoteView.setTextViewText(R.id.tv_desc, desc);
        sceneRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_boost);

        int imgResId = R.drawable.ic_notification_boost_push;
        RemoteViews remoteView = buildNotificationView(imgResId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pIntent);

        //显示通知
        postNotification(packageContext, notificationChannelId, notifyID, sceneRemoteView, remoteView);
        // The daily counter is updated only after posting, as in notifyBattery.
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(now);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));


        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));


        // Records the scene time, not the boost time. The scene time is what the cooldowns in the
        // other notify* methods check.
        recordSceneTime();
        // Type code 100 identifies this scene flow to NotificationCheckActivity.
        NotificationCheckActivity.startActivity(packageContext, notifyID , 100);
    }

    /**
     * No-op in this implementation.
     */
    @Override
    public void showBottomAdCard(final Context packageContext) {
    }

    /**
     * No-op in this implementation.
     */
    @Override
    public void stop() {
    }

    /**
     * 自动弹出的功能通知
     *
     * @param packageContext 上下文
     * @param module         模块，为空时取最近一次的模块
     */
    @Override
    public void notifyAuto(final Context packageContext, String module) {
        // Runs the safe-mode, foreground and NotifyGate guards, but loads no config and checks no
        // daily cap or cooldown.
        boolean isSafeMode = AppStatePrefs.isSafeMode(packageContext);
        int moduleIndex = 0;
        if (isSafeMode) {
            DebugLog.debug(TAG, StringDecoder.decode(""));
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !BuildConfigFlags.isEnabled() && !BuildConfigFlags.isEnabled()) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!NotifyGate.isAllowed(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyGate.isBlocked(packageContext)) {
            AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        String targetModule;
        // A null module falls back to the module stored in the latest daily record. With no
        // record, it aborts. The chosen name must be non-null, because its hashCode is taken
        // below.
        if (module == null) {
            DailyNotifyData lastData = DailyDataStore.loadLatest();
            if (lastData == null) {
                AdStats.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            targetModule = lastData.module;
        } else {
            targetModule = module;
        }

        final String notificationChannelId = StringDecoder.decode("");
        // The auto layout's body starts with no tap action; each branch below attaches its own
        // intent.
        RemoteViews autoRemoteView = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_auto);
        int container = R.id.container;
        autoRemoteView.setOnClickPendingIntent(container, null);
        // Default icon for the compact view. It remains in place for an unmatched module, which is
        // still posted with empty text.
        int imgResId = R.drawable.ic_notification_clean;
        int targetId = -1;
        // 按模块名分发
        switch (targetModule.hashCode()) {
            // Each case constant is a String hashCode, and equals confirms the match, so a hash
            // collision with a different name still falls to -1. Matches map to 0 battery, 1 cpu,
            // 2 boost and 3 clean.
            case 66952:
                moduleIndex = targetModule.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 63384451:
                moduleIndex = targetModule.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 64208425:
                moduleIndex = targetModule.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 386742765:
                moduleIndex = targetModule.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            default:
                moduleIndex = -1;
                break;
        }

        String title;
        String desc;
        String clean;
        PendingIntent pIntent;
        // Every branch uses id 6603, so a new auto notification replaces the previous one.
        // targetId tells the activity the type: 20 battery, 40 cpu, 10 boost, 30 clean, -1
        // unmatched.
        if (moduleIndex == 0) {
            targetId = 20;
            pIntent = PendingIntentFactory.createServiceIntent(packageContext, StringDecoder.decode(""), 6603, REQ_AUTO_BATTERY);
            autoRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_battery);
            autoRemoteView.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            autoRemoteView.setOnClickPendingIntent(container, pIntent);
            imgResId = R.drawable.ic_notification_battery;
            title = StringDecoder.decode("");
            desc = StringDecoder.decode("");
            clean = StringDecoder.decode("");
        } else if (moduleIndex == 1) {
            pIntent = PendingIntentFactory.createNotificationIntent(packageContext, StringDecoder.decode(""), 6603, REQ_AUTO_CPU);
            targetId = 40;
            autoRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_cooler);
            autoRemoteView.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            autoRemoteView.setOnClickPendingIntent(container, pIntent);
            imgResId = R.drawable.ic_notification_cpu;
            title = StringDecoder.decode("");
            desc = StringDecoder.decode("");
            clean = StringDecoder.decode("");
        } else if (moduleIndex == 2) {
            pIntent = PendingIntentFactory.createActivityIntent(packageContext, StringDecoder.decode(""), 6603, REQ_AUTO_BOOST);
            targetId = 10;
            autoRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_boost);
            autoRemoteView.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            autoRemoteView.setOnClickPendingIntent(container, pIntent);
            imgResId = R.drawable.ic_notification_boost_push;
            title = StringDecoder.decode("");
            desc = StringDecoder.decode("");
            clean = StringDecoder.decode("");
        } else if (moduleIndex == 3) {
            // The clean branch sends a broadcast on tap and defers posting until the junk scan
            // returns a size.
            final PendingIntent cleanIntent = PendingIntentFactory.createBroadcastIntent(packageContext, StringDecoder.decode(""), 6603, REQ_AUTO_CLEAN);
            autoRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_clean);
            autoRemoteView.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            autoRemoteView.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            autoRemoteView.setOnClickPendingIntent(container, cleanIntent);
            // 清理通知需等垃圾扫描完成后再显示
            CleanEngine.Companion.getAllJunkFile(packageContext,
                    (aLong, console) -> showAutoBoostNotification(autoRemoteView, packageContext, notificationChannelId, 6603, cleanIntent, 30, aLong, console),
                    null);
            // Returns so the shared posting below does not run. showAutoBoostNotification posts
            // and records the time itself.
            return;
        } else {
            // An unmatched module still posts an auto notification whose compact view has empty
            // text and no tap action.
            title = "";
            desc = "";
            clean = "";
            pIntent = null;
        }

        //显示通知
        postNotification(packageContext, notificationChannelId, 6603, autoRemoteView, buildNotificationView(imgResId, title, desc, clean, pIntent));
        // Every non-clean branch also records the clean timestamp, which feeds the cooldowns in
        // notifyBoostCheck and notifyBoost.
        recordCleanTime();
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));
        NotificationCheckActivity.startActivity(packageContext, 6603, targetId, null);
    }

    /**
     * Creates the scheduler only once, but calls start on it each time this method runs.
     */
    @Override
    public void startScheduler() {
        if (scheduler == null) {
            scheduler = new NotifyScheduler();
        }
        scheduler.start();
    }


    @Override
    public void registerReceiver(final Application application) {
    }

    @Override
    public void startService(Application application) {
    }

    /**
     * Builds the close-button broadcast aimed at NotificationCleanReceiver, with the notification
     * id both as an extra and as the request code. For example, 6600 and 6601 yield separate
     * PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
     */
    private PendingIntent buildCleanReceiverIntent(Context context, int notifyId) {

        Intent intent = new Intent(context, NotificationCleanReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), notifyId);

        // Analytics SDK hooks bracket the getBroadcast call with the same arguments and wrap both
        // its input and its result.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntent, context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pIntent;
    }

    /**
     * Scan callback for notifyJunkClean. It returns null as its KotlinUnit value, and aLong must
     * be non-null because it is unboxed.
     */
    private KotlinUnit showCleanNotification(RemoteViews sceneRemoteView, Context packageContext, String notificationChannelId, int notifyId, PendingIntent pendingIntent, DailyNotifyData notifyData, long mNow, Long aLong, Boolean console) {
        String numberStr = StringDecoder.decode("");
        // The threshold is 104,857,600 bytes (100 × 1024 × 1024). Below it, the shown size is
        // random: nextInt(200) + 100f gives 100.0–299.0 plus a decoded suffix. A scan of 50 MiB
        // would show such a value, while 200 MiB goes through SizeFormatter.
        if (aLong < 1024 * 1024 * 100) {//小于100MB兜底
            numberStr = (new Random().nextInt(200) + 100f) + StringDecoder.decode("");
        } else {
            numberStr = SizeFormatter.INSTANCE.format(aLong);
        }
        // Three spans, each with its own decoded color: a lead-in, the size number, and a trailing
        // text.
        SpannableStringBuilder descBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(numberStr)
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create();
        sceneRemoteView.setTextViewText(R.id.tv_desc, descBuilder);


        sceneRemoteView.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
        sceneRemoteView.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
        sceneRemoteView.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_clean);
        // The compact view shows the same size string inside its description and uses the same tap
        // intent as the scene body.
        RemoteViews mRemoteView = buildNotificationView(R.drawable.ic_notification_clean, StringDecoder.decode(""), StringDecoder.decode("") + numberStr + StringDecoder.decode(""), StringDecoder.decode(""), pendingIntent);
        //显示通知
        postNotification(packageContext, notificationChannelId, notifyId, sceneRemoteView, mRemoteView);

        // Counters are saved here rather than in notifyJunkClean, so only a notification that is
        // actually posted counts toward the cap. No clean timestamp is recorded on this path.
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(mNow);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));
        // Type code 300 plus the size string is passed to NotificationCheckActivity.
        NotificationCheckActivity.startActivity(packageContext, notifyId, 300, numberStr);
        return null;
    }

    /**
     * Each getter returns the epoch-millisecond value written by the matching record* method. The
     * cooldown checks subtract it from their captured now.
     */
    private long getLastBatteryTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }
    private long getLastBoostTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }
    private long getLastCleanTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }
    private long getLastCpuTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }
    private long getLastSceneTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }
    
    
    /**
     * Each recorder writes a fresh System.currentTimeMillis() rather than the caller's now, so the
     * stored time can trail the saved last-shown value slightly.
     */
    private void recordBatteryTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }
    private void recordBoostTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }
    private void recordCleanTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }
    
    private void recordCpuTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }
    private void recordSceneTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }
    


    /**
     * Scan callback for notifyAuto's clean branch. It uses the same size logic as
     * showCleanNotification, but it leaves the daily counters alone and records the clean
     * timestamp.
     */
    private KotlinUnit showAutoBoostNotification(RemoteViews sceneRemoteView, final Context packageContext, String mNotificationChannelId, final int mNotifyfony, PendingIntent closePendingIntent, int targeId, Long aLong, Boolean console) {
        String numberStr = StringDecoder.decode("");
        // Same 104,857,600-byte threshold and random 100.0–299.0 fallback as in
        // showCleanNotification.
        if (aLong < 1024 * 1024 * 100) {//小于100MB兜底
            numberStr = (new Random().nextInt(200) + 100f) + StringDecoder.decode("");
        } else {
            numberStr = SizeFormatter.INSTANCE.format(aLong);
        }
        SpannableStringBuilder descBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(numberStr)
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create();
        sceneRemoteView.setTextViewText(R.id.tv_desc, descBuilder);
        // closePendingIntent is the clean broadcast passed in as cleanIntent; here it becomes the
        // compact view's tap action.
        RemoteViews bottomRemoteView = buildNotificationView(R.drawable.ic_notification_clean, StringDecoder.decode(""), StringDecoder.decode("") + numberStr + StringDecoder.decode(""), StringDecoder.decode(""), closePendingIntent);
        //显示通知
        postNotification(packageContext, mNotificationChannelId, mNotifyfony, sceneRemoteView, bottomRemoteView);

        recordCleanTime();
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""));
        // targeId is 30 when called from notifyAuto, identifying the clean type to
        // NotificationCheckActivity.
        NotificationCheckActivity.startActivity(packageContext, mNotifyfony, targeId, numberStr);
        return null;
    }


    /**
     * Fills the compact standard layout. A null pendingIntent leaves the container without a tap
     * action, as the CPU and unmatched-auto paths rely on.
     */
    private RemoteViews buildNotificationView(int imgResId, String title, String desc, String clean, PendingIntent pendingIntent) {
        RemoteViews remoteView = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_standard_layout);
        if (RomUtils.isXiaomi()) {
            remoteView.setInt(R.id.container, StringDecoder.decode(""), R.color.transparent);
        }
        remoteView.setImageViewResource(R.id.iv_icon, imgResId);
        remoteView.setTextViewText(R.id.tv_title, title);
        remoteView.setTextViewText(R.id.tv_desc, desc);
        remoteView.setTextViewText(R.id.tv_clean, clean);
        remoteView.setOnClickPendingIntent(R.id.container, pendingIntent);
        return remoteView;
    }

    /**
     * Posts one notification that combines both layouts. Reusing an id replaces an existing
     * notification with that id.
     */
    private void postNotification(Context packageContext, String notificationChannelId, int mNotifyfony, RemoteViews sceneRemoteView, RemoteViews mRemoteView) {
        if (RomUtils.isXiaomi()) {
            sceneRemoteView.setInt(R.id.container, StringDecoder.decode(""), R.color.transparent);
        }


        // The scene layout is set as the custom big content view before build, so the compact
        // layout is only attached afterwards.
        NotificationCompat.Builder builderCompat = NotificationBuilders.createChannelBuilder(packageContext, notificationChannelId);
        
        builderCompat.setCustomBigContentView(sceneRemoteView);
        Notification bigNotification = builderCompat.build();
        // On Xiaomi with Android 10 (API 29), the built notification shows the compact view
        // collapsed and the scene view expanded. Everywhere else, the scene view also becomes the
        // collapsed content and the compact view is not used.
        if (RomUtils.isXiaomi() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            bigNotification.contentView = mRemoteView;
            bigNotification.bigContentView = sceneRemoteView;
        } else {
            bigNotification.contentView = sceneRemoteView;
        }

        NotificationManagerCompat.from(packageContext).notify(mNotifyfony, bigNotification);
    }

}
