package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galbelix.notification.receiver.BatteryReceiver;
import com.galbelix.notification.receiver.ChargeReceiver;
import com.galbelix.notification.receiver.InstallReceiver;
import com.galbelix.notification.receiver.LockscreenReceiver;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.galbelix.notification.receiver.TimeTickReceiver;

/** Steps of the launch page after the audit: logs it, starts the scene-notification receivers and runs the next step. */
public class LaunchHelper {

    public static void onAuditFinished(Activity activity, Runnable next) {
        Log.i("LaunchHelper", "audit finished on " + activity.getLocalClassName());
        registerSceneReceivers(activity.getApplicationContext());
        if (next != null) {
            next.run();
        }
    }

    private static void registerSceneReceivers(Context context) {
        BatteryReceiver.register(context);
        ChargeReceiver.register(context);
        InstallReceiver.register(context);
        LockscreenReceiver.register(context);
        TimeTickReceiver.register(context);
        NotificationCleanReceiver.register(context);
    }
}
