package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.elravo.keeplivedemo.NotificationConfig;
import com.mints.flowbox.hot.NotificationService;

/** Builds the keep-alive foreground notification from the app's NotificationConfig, through a KeepAliveConfig. */
public class KeepAliveNotificationManager {
    private KeepAliveConfig config;

    public void setConfig(NotificationConfig notificationConfig) {
        config = KeepAliveConfig.ConfigBuilder.create()
                .setLegacyConfig(notificationConfig)
                .setTitleText(notificationConfig.getTitle())
                .setContentText(notificationConfig.getContent())
                .setChannelName(notificationConfig.getChannelName())
                .setDebugMode(notificationConfig.isDebug())
                .setServiceClass(NotificationService.class)
                .setActivityClass(notificationConfig.getLaunchActivityClass())
                .build();
    }

    public int getNotifyId() {
        return config.getLegacyConfig().getNotifyId();
    }

    public Notification buildNotification(Context context) {
        NotificationConfig legacy = config.getLegacyConfig();
        Intent open = new Intent(context, config.getActivityClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new NotificationCompat.Builder(context, legacy.getChannelId())
                .setSmallIcon(legacy.getIcon())
                .setContentTitle(config.getTitleText())
                .setContentText(config.getContentText())
                .setCustomContentView(legacy.getContentView())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
