package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SQLite file of the installed-app list: one row per app with its enabled and notification flags. */
public class AppInfoDbHelper extends SQLiteOpenHelper {
    static final String TABLE = "app_info";
    static final String ID = "_id";
    static final String NAME = "app_name";
    static final String PACKAGE = "package_name";
    static final String VERSION_CODE = "version_code";
    static final String VERSION_NAME = "version_name";
    static final String SYSTEM = "system_app";
    static final String INSTALL_TIME = "install_time";
    static final String UPDATE_TIME = "update_time";
    static final String ENABLED = "enabled";
    static final String STATUS_TIME = "status_time";
    static final String NOTIFICATION = "notification_enabled";

    public AppInfoDbHelper(Context context) {
        super(context, "app_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " TEXT, "
                + PACKAGE + " TEXT UNIQUE, " + VERSION_CODE + " INTEGER, " + VERSION_NAME + " TEXT, " + SYSTEM
                + " INTEGER, " + INSTALL_TIME + " INTEGER, " + UPDATE_TIME + " INTEGER, " + ENABLED + " INTEGER DEFAULT 1, "
                + STATUS_TIME + " INTEGER DEFAULT 0, " + NOTIFICATION + " INTEGER DEFAULT 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
