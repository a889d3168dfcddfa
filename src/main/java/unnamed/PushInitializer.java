package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.elravo.keeplivedemo.NotificationConfig;
import com.lorvaria.cleaner.R;

/** Takes the keep-alive notification config (filling in the app's channel, name and icon where it has none) and creates its notification channel. */
public class PushInitializer {
    private static NotificationConfig config;

    public static void initialize(Context context, NotificationConfig notificationConfig) {
        config = notificationConfig;
        String appName = context.getString(R.string.app_name);
        if (config.getChannelId() == null) {
            config.setChannelId(context.getPackageName());
        }
        if (config.getChannelName() == null) {
            config.setChannelName(appName);
        }
        if (config.getTitle() == null) {
            config.setTitle(appName);
        }
        if (config.getIcon() == 0) {
            config.setIcon(R.drawable.ic_widget_clear);
        }
    }

    public static void createChannels(Context context) {
        NotificationChannel channel = new NotificationChannel(config.getChannelId(), config.getChannelName(), NotificationManager.IMPORTANCE_LOW);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
