package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Builders of the notification module's notifications, on a channel of the given id that is made when missing. */
public class NotificationBuilders {
    public static NotificationCompat.Builder createChannelBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(EcpmManager.getInstance().getSmallIconRes())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
    }

    /** The ongoing notification of the module's permanent bar. */
    public static Notification createNotification(Context context, String channelId) {
        return createChannelBuilder(context, channelId).setAutoCancel(false).setOngoing(true).build();
    }
}
