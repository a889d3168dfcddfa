package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/** Base of the boost app scanners: collects the apps to boost and tells whether one still runs. */
public abstract class AppScannerBase {
    protected final Context context;

    public AppScannerBase(Context context) {
        this.context = context;
    }

    public abstract ArrayList<BoostAppInfo> collectBoostApps(int minCount, BoostCallbacks.Listener callback);

    public abstract boolean isAppRunning(BoostAppInfo appInfo);

    /** Adds the app unless one of the same package is already listed. */
    protected void addBoostApp(BoostAppInfo app, ArrayList<BoostAppInfo> list) {
        for (BoostAppInfo listed : list) {
            if (listed.getPackageName().equals(app.getPackageName())) {
                return;
            }
        }
        list.add(app);
    }
}
