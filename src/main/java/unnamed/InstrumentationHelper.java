package unnamed;

import android.app.Instrumentation;

public class InstrumentationHelper {
    public static final String TAG = "sync." + InstrumentationHelper.class.getSimpleName();
    public static ActivityManagerTransactor tracker;

    public static void stopTracking() {
        if (tracker != null) {
            tracker.send();
        }
    }

    public static void startTracking(Class<? extends Instrumentation> clazz) {
        tracker = new ActivityManagerTransactor(AppContextProvider.getAppContext(), clazz, null, null);
    }
}
