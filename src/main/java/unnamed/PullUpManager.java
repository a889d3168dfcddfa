package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Owns the receiver that hears pull-up (wake from another app) broadcasts. */
public class PullUpManager {
    private static final PullUpManager INSTANCE = new PullUpManager();
    private BroadcastReceiver receiver;

    public static PullUpManager getInstance() {
        return INSTANCE;
    }

    public void unregisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
