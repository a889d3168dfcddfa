package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

/** Makes AppInfo entries from an installed package or from a row of the app-info table. */
public class AppInfoMapper {
    public static AppInfo fromPackageInfo(PackageManager pm, PackageInfo packageInfo) {
        ApplicationInfo app = packageInfo.applicationInfo;
        if (app == null) {
            return null;
        }
        AppInfo info = new AppInfo(packageInfo.packageName, false, (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        info.setAppName(app.loadLabel(pm).toString());
        info.setVersionCode(packageInfo.getLongVersionCode());
        info.setVersionName(packageInfo.versionName == null ? "" : packageInfo.versionName);
        info.setInstallTime(packageInfo.firstInstallTime);
        info.setUpdateTime(packageInfo.lastUpdateTime);
        return info;
    }

    public static AppInfo fromCursor(Cursor cursor) {
        AppInfo info = new AppInfo(cursor.getString(cursor.getColumnIndexOrThrow(AppInfoDbHelper.PACKAGE)), false,
                cursor.getInt(cursor.getColumnIndexOrThrow(AppInfoDbHelper.SYSTEM)) == 1);
        info.setId(cursor.getLong(cursor.getColumnIndexOrThrow(AppInfoDbHelper.ID)));
        info.setAppName(cursor.getString(cursor.getColumnIndexOrThrow(AppInfoDbHelper.NAME)));
        info.setVersionCode(cursor.getLong(cursor.getColumnIndexOrThrow(AppInfoDbHelper.VERSION_CODE)));
        info.setVersionName(cursor.getString(cursor.getColumnIndexOrThrow(AppInfoDbHelper.VERSION_NAME)));
        info.setInstallTime(cursor.getLong(cursor.getColumnIndexOrThrow(AppInfoDbHelper.INSTALL_TIME)));
        info.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(AppInfoDbHelper.UPDATE_TIME)));
        info.setEnabled(cursor.getInt(cursor.getColumnIndexOrThrow(AppInfoDbHelper.ENABLED)) == 1);
        info.setStatusTime(cursor.getLong(cursor.getColumnIndexOrThrow(AppInfoDbHelper.STATUS_TIME)));
        info.setNotificationEnabled(cursor.getInt(cursor.getColumnIndexOrThrow(AppInfoDbHelper.NOTIFICATION)) == 1);
        return info;
    }
}
