package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

/** Whether a scene notification may be shown now: the app's notifications are on, and the screen is on and unlocked. */
public class NotifyGate {
    public static boolean isAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isBlocked(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return !power.isInteractive() || keyguard.isKeyguardLocked();
    }
}
