package unnamed;

/**
 * Ids of the app's own notifications.
 */
public class NotificationConfig {
    public static class Ids {
        public static final int NOTIFICATION_ID = 8800;
    }
}
