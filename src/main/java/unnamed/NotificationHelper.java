package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

public class NotificationHelper extends AppContextHolder {

    /**
     * 过滤通知栏应用列表
     *
     * @param notificationAppList 待过滤应用列表
     */
    public static void filterNotifications(ArrayList<AppInfo> notificationAppList) {
        if (notificationAppList != null) {
            for (int i = notificationAppList.size() - 1; i >= 0; i--) {
                AppInfo appInfo = notificationAppList.get(i);
                if (appInfo.isInvalid()) {
                    notificationAppList.remove(appInfo);
                }
                if (appInfo.getPackageName().startsWith(StringDecoder.decode(""))) {
                    notificationAppList.remove(appInfo);
                }
            }
        }
    }

    /**
     * 显示系统通知
     */
    public static void showNotification(@DrawableRes int icon, final Context context, String title, String content) {
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String appName = context.getString(R.string.app_name);
            notificationManager.notify(appName, 65670, notification);
            PushAutoTrackHelper.onNotify(notificationManager, appName, 65670, notification);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    private static NotificationHelper instance;

    private NotificationManager notificationManager;

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper();
            instance.notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return instance;
    }

    public void createChannel(NotificationChannelInfo info, boolean silent, boolean showBadge) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(info.id, info.name, info.importance);
        if (silent) {
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.enableLights(false);
        }
        channel.setShowBadge(showBadge);
        notificationManager.createNotificationChannel(channel);
    }

    public void showNotification(String tag, int id, NotificationChannelInfo channel, Notification.Builder builder,
                                 boolean autoCancel, boolean onlyAlertOnce) {
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(channel.id);
        }
        Notification notification = builder.setAutoCancel(autoCancel).setOnlyAlertOnce(onlyAlertOnce).build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelNotification(String tag, int id) {
        notificationManager.cancel(tag, id);
    }
}
