package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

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

    public List<PackageInfo> getInstalledPackages() {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
