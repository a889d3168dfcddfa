/*
 * Hands out one AlarmScheduler per non-empty name from a process-wide singleton, and caches each
 * one so that repeated lookups return the same object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * sharedPrefs管理
 */
public class SharedPrefsManager {
    private static final String keySeparator = StringDecoder.decode("");
    private static SharedPrefsManager instance;
    private Context appContext;
    private HashMap<String, AlarmScheduler> prefsCache = new HashMap<>();

    private SharedPrefsManager(Context paramContext) {
        // Prefers the application context so that the singleton does not keep a shorter-lived
        // context such as an activity.
        Context applicationContext = paramContext.getApplicationContext();
        if (applicationContext != null) {
            this.appContext = applicationContext;
        } else {
            this.appContext = paramContext;
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static SharedPrefsManager getInstance(Context paramContext) {

        if (instance == null)
            instance = new SharedPrefsManager(paramContext);
        return instance;
    }

    public AlarmScheduler getPrefs(String paramString) {
        // A null or empty name returns null and creates nothing.
        if (TextUtils.isEmpty(paramString)) {
            return null;
        }

        synchronized (this.prefsCache) {
            AlarmScheduler alarmScheduler = this.prefsCache.get(paramString);
            if (alarmScheduler == null) {
                // The backing name is the package name, then the decoded separator, then
                // paramString, so equal names map to one store per app.
                alarmScheduler = new AlarmScheduler(this.appContext, this.appContext.getPackageName() + keySeparator + paramString);
                this.prefsCache.put(paramString, alarmScheduler);
            }
            return alarmScheduler;
        }
    }
}
