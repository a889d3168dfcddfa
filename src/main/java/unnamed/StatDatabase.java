package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.concurrent.Executor;

/** Room database of the statistics cache (table "stat"), written by hand for the generated StatDaoImpl. */
public class StatDatabase extends RoomDatabase {
    private static final String TABLE = "stat";
    private static volatile StatDatabase database;
    private volatile StatCacheDao dao;

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatDatabase.class) {
                if (database == null) {
                    StatDatabase db = new StatDatabase();
                    Executor io = ArchTaskExecutor.getIOThreadExecutor();
                    db.init(new DatabaseConfiguration(SceneAdSdk.getApplication(), "scene_stat.db",
                            new FrameworkSQLiteOpenHelperFactory(), new MigrationContainer(), null, false,
                            JournalMode.TRUNCATE, io, io, false, true, false, null));
                    database = db;
                }
            }
        }
        return database;
    }

    public static StatCacheDao getDao() {
        StatDatabase db = getDatabase();
        if (db.dao == null) {
            synchronized (db) {
                if (db.dao == null) {
                    db.dao = new StatDaoImpl(db);
                }
            }
        }
        return db.dao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, "
                        + "`uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, "scene_stat_v1", "scene_stat_v1")).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLE);
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + TABLE + "`");
    }
}
