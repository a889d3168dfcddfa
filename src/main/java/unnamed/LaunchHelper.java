package unnamed;

import android.app.Activity;
import android.util.Log;

/** Steps of the launch page after the audit: logs it and runs the next step, if any. */
public class LaunchHelper {

    public static void onAuditFinished(Activity activity, Runnable next) {
        Log.i("LaunchHelper", "audit finished on " + activity.getLocalClassName());
        if (next != null) {
            next.run();
        }
    }
}
