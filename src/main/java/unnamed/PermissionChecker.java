package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Checks the notification permission of the app.
 */
public class PermissionChecker {

    public static boolean hasPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
