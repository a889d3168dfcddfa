package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** Whether the screen is on. */
public class ScreenOnChecker {
    public static boolean isEnabled() {
        PowerManager powerManager = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive();
    }
}
