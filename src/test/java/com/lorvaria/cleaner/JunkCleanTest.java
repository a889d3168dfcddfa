package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.observer.AppCacheSizeObserver;
import com.lorvaria.cleaner.observer.IPackageStatsObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppCacheManager;
import unnamed.CacheCleaner;
import unnamed.CacheInfo;
import unnamed.CleanTimeStore;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    private static File file(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void junkScreenScansEveryCategoryThenCleansAndRecordsTheTime() throws Exception {
        file("Android/data/com.example.game/cache/a.log", 300);
        file("tencent/MicroMsg/temp/b.tmp", 200);
        NewJunkCleanActivity junk = Robolectric.buildActivity(NewJunkCleanActivity.class).setup().get();
        HomeTest.waitFor(() -> junk.findViewById(R.id.btn_junk_clean).isEnabled());
        // the category folder names are hidden strings (empty): every category is scanned and none matches
        String found = ((TextView) junk.findViewById(R.id.tv_junk_size)).getText().toString();
        assertTrue(found, found.endsWith(" 9 categories"));

        long before = System.currentTimeMillis();
        junk.findViewById(R.id.btn_junk_clean).performClick();
        HomeTest.waitFor(junk::isFinishing);
        assertTrue(CleanTimeStore.getInstance().getLastJunkCleanTime() >= before);
    }

    @Test
    public void cleanerDeletesTheGivenFilesAndReportsTheFreedBytes() throws Exception {
        File a = file("DCIM/.thumbnails/a.jpg", 1000);
        File b = file("Download/old.apk", 500);
        List<Long> freed = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 70017) {
                    freed.add(msg.getData().getLong(""));
                }
            }
        };
        CacheCleaner.getInstance().registerHandler(handler);
        CacheCleaner.getInstance().requestDelete(Arrays.asList(a.getPath(), b.getPath(), "/no/such/file"), "task");
        HomeTest.waitFor(() -> !freed.isEmpty());
        assertEquals(1500L, (long) freed.get(0));
        assertFalse(a.exists() || b.exists());
        CacheCleaner.getInstance().release(handler);
    }

    @Test
    public void appCacheSizesComeThroughThePackageStatsBinderOrStorageStats() throws Exception {
        List<PackageStats> received = new ArrayList<>();
        AppCacheSizeObserver observer = new AppCacheSizeObserver((stats, ok) -> received.add(stats), 1);
        PackageStats stats = new PackageStats("com.example.game");
        stats.cacheSize = 4096;
        new IPackageStatsObserver.Stub.Proxy(observer).onGetStatsCompleted(stats, true); // as the system sends it
        assertEquals(4096, received.get(0).cacheSize);
        assertEquals("com.example.game", received.get(0).packageName);

        List<CacheInfo> results = new ArrayList<>();
        String self = RuntimeEnvironment.getApplication().getPackageName();
        assertTrue(AppCacheManager.queryAppCacheSize(RuntimeEnvironment.getApplication(), self, new AppCacheManager.CacheCallback() {
            @Override
            public void onResult(CacheInfo cacheInfo, boolean last) {
                results.add(cacheInfo);
            }

            @Override
            public void onComplete() {
            }
        }));
        // StorageStatsManager's service name is a hidden string: no sizes, so the app is reported with none
        assertEquals(self, results.get(0).packageName);
        assertEquals(0, results.get(0).cacheSize);
        shadowOf(Looper.getMainLooper()).idle();

        // the package-stats method's name is hidden too: the fallback answers on the caller's thread, which ends after it
        List<Boolean> lasts = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread query = new Thread(() -> AppCacheManager.queryAllAppCacheSizes(RuntimeEnvironment.getApplication(), new AppCacheManager.CacheCallback() {
            @Override
            public void onResult(CacheInfo cacheInfo, boolean last) {
                lasts.add(last);
            }

            @Override
            public void onComplete() {
            }
        }));
        query.start();
        BoostTest.runUntil(() -> !query.isAlive());
        assertTrue(lasts.contains(true));
    }
}
