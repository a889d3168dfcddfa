/*
 * Keeps one ongoing, maximum-priority notification posted and refreshed. The singleton's
 * constructor registers two receivers, builds a Notification.Builder whose tap sends a broadcast,
 * attaches a NotificationViewNew as its content and creates the channel. Callers change the view's
 * processing flags and then call refreshIfNeeded, which re-posts unless both review checks hold.
 * After more than 500 posts, or on a forced refresh, the builder and view are rebuilt. A refresh
 * broadcast triggers periodicRefresh, which at most every ten minutes moves to the next
 * notification id, posts under it and cancels the old one.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppStatePrefs;
import unnamed.AppContextHolder;
import unnamed.DeviceStateHelper;
import unnamed.EcpmManager;
import unnamed.AppEventTracker;
import unnamed.MainThreadRunner;
import unnamed.NotificationChannelChecker;
import unnamed.NotificationChannelInfo;
import unnamed.NotificationConfig;
import unnamed.NotificationHelper;
import unnamed.PermissionChecker;
import unnamed.StringDecoder;
import unnamed.TimeChecker;

public class NewNotificationManager {

    /* 刷新次数，超过500次，进行创建新的通知栏 */
    private static final int MAX_REFRESH_COUNT = 500;

    private static final String pendingAction = StringDecoder.decode("");
    private static final String CHANNEL_ID = StringDecoder.decode("");
    private static final String CHANNEL_NAME = StringDecoder.decode("");

    private static final int DEFAULT_NOTIFICATION_ID = NotificationConfig.Ids.NOTIFICATION_ID;
    private static final String notificationIdText = String.valueOf(DEFAULT_NOTIFICATION_ID);

    /**
     * The builder and notificationView are replaced together, by createNotificationBuilder
     * followed by attachContentView.
     */
    private Notification.Builder builder;
    private NotificationViewNew notificationView;
    private NotificationChannelInfo channel = null;
    private int refreshCount;
    /**
     * The id and tag start at the same default and advance together in periodicRefresh. The tag is
     * always the id written as a string.
     */
    private int notificationId = DEFAULT_NOTIFICATION_ID;
    private String notificationTag = notificationIdText;

    /**
     * This starts at 0, so the first periodicRefresh call always passes its ten-minute check.
     */
    private long lastRefreshTime;

    public static class InstanceHolder {
        /**
         * This is created when InstanceHolder is first initialised, which the first getInstance
         * call triggers, and class initialisation runs once.
         */
        private final static NewNotificationManager INSTANCE = new NewNotificationManager();

        private InstanceHolder() {
        }

        public static NewNotificationManager getInstance() {
            return INSTANCE;
        }
    }

    public static NewNotificationManager getInstance() {
        return NewNotificationManager.InstanceHolder.getInstance();
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                StringDecoder.decode("").equals(action);
            }
        }
    }

    /**
     * RefreshReceiver is an inner class so that it can call periodicRefresh on the manager that
     * registered it.
     */
    public final class RefreshReceiver extends BroadcastReceiver {
        private RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // A null or empty action returns before any comparison.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (StringDecoder.decode("").equals(action)) {
                NewNotificationManager.this.periodicRefresh();
            }
        }
    }

    public NewNotificationManager() {

        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        CommonApp.getInstance().getContext().registerReceiver(receiver, new IntentFilter(StringDecoder.decode("")));
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        CommonApp.getInstance().getContext().registerReceiver(new RefreshReceiver(), filter);

        // The builder must exist first, because attachContentView writes visibility and content
        // into it.
        createNotificationBuilder();
        attachContentView();

        NotificationHelper.getInstance(CommonApp.getInstance().getContext())
                .createChannel(getChannel(), true, true);
    }

    private void attachContentView() {
        notificationView = createNotificationView();
        // Visibility 1 is Notification.VISIBILITY_PUBLIC, and the call needs API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(1);
        }
        if (notificationView != null) {
            builder.setContent(notificationView);
        }
    }

    private void createNotificationBuilder() {
        Intent intent = new Intent(pendingAction);
        Context context = CommonApp.getInstance().getContext();

        // The analytics hooks wrap getBroadcast with the same arguments. Request code 0 with
        // FLAG_UPDATE_CURRENT makes every rebuild reuse and update the same PendingIntent rather
        // than add another.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Setting it ongoing keeps users from swiping it away. The zero vibration pattern, zero
        // lights and null sound make repeated posts quiet.
        builder = new Notification.Builder(CommonApp.getInstance().getContext())
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(8)
                .setSmallIcon(EcpmManager.getInstance().getSmallIconRes())
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(broadcast);
    }

    /**
     * Type 16 selects wifi, 8 power and 32 cpu. Any other type changes no flag but still
     * refreshes. For example, updateActionState(8, true) marks power as processing and then
     * re-posts.
     */
    public void updateActionState(int type, boolean inProcess) {
        if (notificationView != null) {
            switch (type) {
                case 16:
                    notificationView.setWifiProcessing(inProcess);
                    break;
                case 8:
                    notificationView.setPowerProcessing(inProcess);
                    break;
                case 32:
                    notificationView.setCpuProcessing(inProcess);
                    break;
                default:
                    break;
            }
        }
        refreshIfNeeded();
    }

    public NotificationViewNew getNotificationView() {
        return notificationView;
    }

    public void refreshIfNeeded() {
        // The refresh is skipped only when isReviewMode and isReviewChannel are both true.
        if (!DeviceStateHelper.isReviewMode() || !DeviceStateHelper.isReviewChannel()) {
            refreshNotification(false);
        }
    }

    public NotificationChannelInfo getChannel() {
        // The channel is created lazily once, and the same object is passed to createChannel and
        // to every showNotification. Importance 3 is NotificationManager.IMPORTANCE_DEFAULT and is
        // set only on API 24 and above.
        if (channel == null) {
            channel = new NotificationChannelInfo(CHANNEL_ID, CHANNEL_NAME);
            if (Build.VERSION.SDK_INT >= 24) {
                channel.importance = 3;
            }
        }
        return channel;
    }

    public void refreshNotification(boolean force) {
        // The count is checked before it is incremented. After 501 posts it is 501, so the 502nd
        // call rebuilds, resets it to 0 and then raises it to 1 before posting.
        if (force || refreshCount > MAX_REFRESH_COUNT) {
            if (notificationView != null) {
                notificationView.release();
                // Clearing the field matters: createNotificationView builds a new view only when
                // this is null, so otherwise the released view would be attached again.
                notificationView = null;
            }
            refreshCount = 0;
            createNotificationBuilder();
            attachContentView();
        }

        refreshCount ++;
        // Posts under the current tag and id, which periodicRefresh changes.
        NotificationHelper.getInstance(AppContextHolder.getContext()).showNotification(notificationTag, notificationId, getChannel(), builder, false, true);
        if (notificationView != null) {
            notificationView.updateContent();
            notificationView.updateState();
        }

        // Each report fires at most once per day, because the saved date must differ from today's
        // (or be missing) before it is sent and saved again. The first report also needs the
        // channel enabled, the second needs the permission.
        MainThreadRunner.post(() -> {
            String date = AppStatePrefs.getNotificationReportDate();
            if ((date == null || !date.equals(TimeChecker.getTodayDate()))
                    && NotificationChannelChecker.isChannelEnabled(CommonApp.getInstance().getContext(), CHANNEL_ID)) {
                AppEventTracker.trackEvent(StringDecoder.decode(""), "");
                AppStatePrefs.saveNotificationReportDate();
            }
            String date2 = AppStatePrefs.getPermissionReportDate();
            if ((date2 == null || !date2.equals(TimeChecker.getTodayDate())) && PermissionChecker.hasPermission(CommonApp.getInstance().getContext())) {
                AppEventTracker.trackStateEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AppStatePrefs.savePermissionReportDate();
            }
        });

    }

    /**
     * Same type mapping as updateActionState, but always clears the flag before refreshing.
     */
    public void clearActionState(int type) {
        if (notificationView != null) {
            switch (type) {
                case 16:
                    notificationView.setWifiProcessing(false);
                    break;
                case 8:
                    notificationView.setPowerProcessing(false);
                    break;
                case 32:
                    notificationView.setCpuProcessing(false);
                    break;
                default:
                    break;
            }
        }
        refreshIfNeeded();
    }

    public NotificationViewNew createNotificationView() {
        if (notificationView == null) {
            // The small layout is chosen on Xiaomi ROMs and the big one elsewhere. An existing
            // view is returned unchanged.
            int xm = RomUtils.isXiaomi() ? R.layout.notification_view_small_layout : R.layout.notification_view_big_layout;

            notificationView = new NotificationViewNew(xm);
        }
        return notificationView;
    }

    public void periodicRefresh() {
        // 600_000 ms is ten minutes. Example: with id 5 the tag becomes "6" and the id 6, a forced
        // rebuild posts under them, and then tag "5"/id 5 is cancelled. Posting before cancelling
        // avoids a gap with no notification. When the review checks block the post, the old one is
        // still cancelled.
        if (System.currentTimeMillis() - lastRefreshTime >= 600_000L) {
            lastRefreshTime = System.currentTimeMillis();
            int oldNotificationId = notificationId;
            String oldNotificationIdTag = String.valueOf(oldNotificationId);
            notificationTag = String.valueOf(++notificationId);
            if (!DeviceStateHelper.isReviewMode() || !DeviceStateHelper.isReviewChannel()) {
                refreshNotification(true);
            }
            NotificationHelper.getInstance(CommonApp.getInstance().getContext()).cancelNotification(oldNotificationIdTag, oldNotificationId);
        }
    }

}
