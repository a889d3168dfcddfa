package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** The packages installed on the device. */
public class AppListProvider {
    private final Context context;

    private AppListProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppListProvider get(Context context) {
        return new AppListProvider(context);
    }

    public static AppListProvider getInstance(Context context) {
        return get(context);
    }

    /** The installed apps, optionally with system apps, this app, disabled apps; or only those with a launcher entry. */
    public ArrayList<AppInfo> getAppList(boolean includeSystem, boolean includeSelf, boolean includeDisabled, boolean launchableOnly) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if ((system && !includeSystem) || (!includeSelf && info.packageName.equals(context.getPackageName()))
                    || (!info.enabled && !includeDisabled)
                    || (launchableOnly && pm.getLaunchIntentForPackage(info.packageName) == null)) {
                continue;
            }
            apps.add(new AppInfo(info.packageName, false, system));
        }
        return apps;
    }

    public List<PackageInfo> getInstalledPackages() {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
