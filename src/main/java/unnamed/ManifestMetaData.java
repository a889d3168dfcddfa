package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads a string from the application's meta-data in the manifest ("" when absent). */
public final class ManifestMetaData {
    private ManifestMetaData() {
    }

    public static String get(String name) {
        try {
            ApplicationInfo info = AppContextHolder.getContext().getPackageManager()
                    .getApplicationInfo(AppContextHolder.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
