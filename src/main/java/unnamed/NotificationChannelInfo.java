package unnamed;

import android.app.NotificationManager;

/**
 * Id, name and importance of a notification channel, created by NotificationHelper.createChannel.
 */
public class NotificationChannelInfo {
    public final String id;
    public final String name;
    public int importance = NotificationManager.IMPORTANCE_DEFAULT;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
