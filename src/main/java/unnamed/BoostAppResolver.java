package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

/** Makes boost entries from installed apps or running services (null when the package is not installed). */
public class BoostAppResolver {
    public static BoostAppInfo fromAppInfo(Context context, AppInfo app) {
        return fromPackage(context, app.getPackageName());
    }

    public static BoostAppInfo fromRunningService(Context context, ActivityManager.RunningServiceInfo service) {
        return fromPackage(context, service.service.getPackageName());
    }

    private static BoostAppInfo fromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return new BoostAppInfo(packageName, pm.getApplicationLabel(info).toString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
