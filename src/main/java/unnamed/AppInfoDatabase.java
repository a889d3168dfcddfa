/*
 * Keeps a local SQLite table of app records in step with the apps the PackageManager reports as
 * installed. Installed apps are read into AppInfo objects through AppInfoMapper, then stored,
 * matched, updated or deleted through AppInfoDbHelper. Each write method opens a writable
 * database, runs its statements in one transaction where there are several, and closes the
 * database afterwards. close() clears the helper and context, and after that most methods return
 * early, with null or with nothing. syncAppInfos carries user-set fields from stored rows onto
 * fresh AppInfo objects and deletes rows whose package no longer appears.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lorvaria.cleaner.module.home.appmanager.consts.INotificationManageConsts;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDatabase {
    private AppInfoDbHelper dbHelper;
    private Context context;

    public AppInfoDatabase(Context context) {
        // The application context is held rather than the caller's context, so a short-lived
        // component is not kept alive by this object.
        this.context = context.getApplicationContext();
        dbHelper = new AppInfoDbHelper(this.context);
    }

    /**
     * Returns null when close() has run, or when the package lookup or mapping throws, for example
     * for a package that is not installed.
     */
    public AppInfo loadInstalledPackage(String packageName) {
        if (context == null) {
            return null;
        }
        AppInfo appInfo = null;
        try {
            final PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            appInfo = AppInfoMapper.fromPackageInfo(pm, packageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    public void insert(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        ArrayList<AppInfo> list = new ArrayList<>();
        list.add(appInfo);
        insertAll(list);
    }

    /**
     * Inserts every record in one transaction with one compiled statement, rebinding its seven
     * placeholders for each row.
     */
    public void insertAll(ArrayList<AppInfo> appInfos) {
        if (appInfos == null || appInfos.isEmpty() || dbHelper == null || context == null) {
            return;
        }
        List<AppInfo> list = new ArrayList<>();
        // The loop runs over a copy, so the caller's list is only read through addAll.
        list.addAll(appInfos);
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        dbWrite.beginTransaction();
        SQLiteStatement insertStatement = dbWrite.compileStatement(StringDecoder.decode(""));
        for (AppInfo info : list) {
            // Clearing bindings keeps values from the previous row out of the next row's insert.
            insertStatement.clearBindings();
            insertStatement.bindString(1, info.getAppName());
            insertStatement.bindString(2, info.getPackageName());
            insertStatement.bindLong(3, info.getVersionCode());
            insertStatement.bindString(4, info.getVersionName());
            insertStatement.bindLong(5, info.isSystemApp() ? 1 : 0);
            insertStatement.bindLong(6, info.getInstallTime());
            insertStatement.bindLong(7, info.getUpdateTime());
            insertStatement.executeInsert();
        }
        dbWrite.setTransactionSuccessful();
        dbWrite.endTransaction();
        dbWrite.close();
    }

    public void insertSingle(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        appInfos.add(appInfo);
        insertList(appInfos);
    }

    /**
     * Same inserts as insertAll, except that it loops over the caller's list directly with no
     * copy.
     */
    public void insertList(ArrayList<AppInfo> appInfos) {
        if (appInfos == null || appInfos.isEmpty() || dbHelper == null || context == null) {
            return;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        SQLiteStatement insertStatement = database.compileStatement(StringDecoder.decode(""));
        for (AppInfo info : appInfos) {
            insertStatement.clearBindings();
            insertStatement.bindString(1, info.getAppName());
            insertStatement.bindString(2, info.getPackageName());
            insertStatement.bindLong(3, info.getVersionCode());
            insertStatement.bindString(4, info.getVersionName());
            insertStatement.bindLong(5, info.isSystemApp() ? 1 : 0);
            insertStatement.bindLong(6, info.getInstallTime());
            insertStatement.bindLong(7, info.getUpdateTime());
            insertStatement.executeInsert();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    /**
     * Deletes one row per record inside a single transaction, passing each record's id as the
     * selection argument.
     */
    public void deleteAll(ArrayList<AppInfo> appInfos) {
        if (appInfos == null || appInfos.isEmpty() || dbHelper == null || context == null) {
            return;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        for (AppInfo info : appInfos) {
            database.delete(StringDecoder.decode(""), StringDecoder.decode(""), new String[]{String.valueOf(info.getId())});
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    public void deleteOne(AppInfo info) {
        if (info == null || dbHelper == null || context == null) {
            return;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Here the id is appended to the where clause as text, not bound as an argument.
        database.delete(StringDecoder.decode(""), StringDecoder.decode("") + info.getId(), null);
        database.close();
    }

    /**
     * After this, methods that check dbHelper or context return early, and getAllStored and
     * getInstalledApps return null.
     */
    public void close() {
        dbHelper = null;
        context = null;
    }

    /**
     * Each new record whose package name matches a stored row takes that row's id, enabled flag,
     * status time and notification flag. Matched rows are removed from the stored list, so what is
     * left is deleted. If newInfos is null or empty, every stored row is deleted. This method
     * inserts nothing.
     */
    public void syncAppInfos(ArrayList<AppInfo> newInfos) {
        if (dbHelper == null || context == null) {
            return;
        }
        ArrayList<AppInfo> infoDb = getAllStored();
        if (newInfos != null && !newInfos.isEmpty() && infoDb != null && !infoDb.isEmpty()) {
            List<AppInfo> list = new ArrayList<>();
            list.addAll(newInfos);
            for (AppInfo info : list) {
                // A backward scan, and the break after one removal, keep the list safe to change
                // while iterating. Only the first match is used.
                for (int i = infoDb.size() - 1; i >= 0; i--) {
                    AppInfo storedInfo = infoDb.get(i);
                    if (info.getPackageName().equals(storedInfo.getPackageName())) {
                        info.setId(storedInfo.getId());
                        info.setEnabled(storedInfo.isEnabled());
                        info.setStatusTime(storedInfo.getStatusTime());
                        info.setNotificationEnabled(storedInfo.isNotificationEnabled());
                        infoDb.remove(storedInfo);
                        break;
                    }
                }
            }
        }
        if (infoDb != null && !infoDb.isEmpty()) {
            deleteAll(infoDb);
        }
    }

    /**
     * Returns only the first row the query gives, or null when there are no rows, the name is
     * empty, or close() has run.
     */
    public AppInfo findByPackageName(String name) {
        if (dbHelper == null || name == null || TextUtils.isEmpty(name)) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                StringDecoder.decode(""),
                null,
                StringDecoder.decode(""),
                new String[]{name},
                null,
                null,
                null);
        AppInfo info = null;
        if (cursor.moveToFirst()) {
            info = AppInfoMapper.fromCursor(cursor);
        }
        cursor.close();
        return info;
    }

    /**
     * Returns null after close(). If the query throws, it returns whatever rows were read before
     * the exception, which can be an empty list.
     */
    public ArrayList<AppInfo> getAllStored() {
        if (dbHelper == null || context == null) {
            return null;
        }
        ArrayList<AppInfo> infos = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query(
                    StringDecoder.decode(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    AppInfo info = AppInfoMapper.fromCursor(cursor);
                    if (info != null) {
                        infos.add(info);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // Suppressed
        }
        return infos;
    }

    /**
     * Maps every installed package and skips entries that are null or that the mapper turns into
     * null.
     */
    public ArrayList<AppInfo> getInstalledApps() {
        if (context == null) {
            return null;
        }
        ArrayList<AppInfo> infos = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();
        final List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (PackageInfo packageInfo : installedPackages) {
                if (packageInfo == null) {
                    continue;
                }
                AppInfo info = AppInfoMapper.fromPackageInfo(pm, packageInfo);
                if (info == null) {
                    continue;
                }
                infos.add(info);
            }
        }
        return infos;
    }

    public void updateStatus(ArrayList<AppInfo> appInfos, boolean enabled) {
        if (appInfos == null || appInfos.isEmpty() || dbHelper == null || context == null) {
            return;
        }
        // One timestamp is shared by all rows, so a batch shares the same status time.
        long timestamp = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One ContentValues is reused for every update because the new values are the same for
        // each row.
        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode(""), enabled ? 1 : 0);
        cv.put(StringDecoder.decode(""), timestamp);
        db.beginTransaction();
        for (AppInfo info : appInfos) {
            db.update(
                    StringDecoder.decode(""),
                    cv,
                    StringDecoder.decode("") + info.getId(),
                    null);
            // The in-memory objects are changed to match, so callers see the new state without
            // reloading.
            info.setEnabled(enabled);
            info.setStatusTime(timestamp);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void updateNotificationFlags(ArrayList<AppInfo> appInfos) {
        if (appInfos == null || appInfos.isEmpty() || dbHelper == null || context == null) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (AppInfo info : appInfos) {
                // A record with a null package name keeps the default of true in the database but
                // its in-memory flag is left unchanged. Otherwise the flag is false only for
                // packages listed in PACKAGE_NAMES.
                boolean enabled = true;
                if (info.getPackageName() != null) {
                    enabled = !INotificationManageConsts.PACKAGENAME.PACKAGE_NAMES.contains(info.getPackageName());
                    info.setNotificationEnabled(enabled);
                }
                ContentValues cv = new ContentValues();
                cv.put(StringDecoder.decode(""), enabled);
                db.update(StringDecoder.decode(""), cv, StringDecoder.decode("") + info.getId(), null);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (Exception e) {
            // Suppressed
        }
    }

    /**
     * Changes only the enabled column for rows that match the package name, with no timestamp
     * update. Exceptions are ignored.
     */
    public void setStatusForPackage(String packageName, boolean enabled) {
        if (dbHelper == null || packageName == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decode(""), enabled ? 1 : 0);
            db.update(StringDecoder.decode(""), cv, StringDecoder.decode(""), new String[]{packageName});
        } catch (Exception e) {
            // Suppressed
        }
    }
}
