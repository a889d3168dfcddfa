package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppCacheManager;
import unnamed.CacheCleaner;
import unnamed.CacheInfo;
import unnamed.CleanTimeStore;
import unnamed.SizeFormatter;

/**
 * Junk clean screen: CacheCleaner scans external storage (one result per junk category) while AppCacheManager
 * sizes the apps' caches; the clean button deletes the files found, records the clean time and opens the result page.
 */
public class NewJunkCleanActivity extends AppCompatActivity {
    // CacheCleaner's messages: categories 70005–70013, scan done, nothing to clean, files deleted
    private static final int FIRST_CATEGORY = 70005;
    private static final int LAST_CATEGORY = 70013;
    private static final int SCAN_DONE = 70002;
    private static final int NOTHING_TO_CLEAN = 70003;
    private static final int DELETED = 70017;

    private final List<String> found = new ArrayList<>();
    private int categories;
    private long junkSize;
    private long appCacheSize;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what >= FIRST_CATEGORY && msg.what <= LAST_CATEGORY) {
                categories++;
                for (Map.Entry<String, Long> file : ((Map<String, Long>) msg.obj).entrySet()) {
                    found.add(file.getKey());
                    junkSize += file.getValue();
                }
                showSizes();
            } else if (msg.what == SCAN_DONE || msg.what == NOTHING_TO_CLEAN) {
                findViewById(R.id.btn_junk_clean).setEnabled(true);
            } else if (msg.what == DELETED) {
                CleanTimeStore.getInstance().setLastJunkCleanTime(System.currentTimeMillis());
                startActivity(new Intent(NewJunkCleanActivity.this, NewResultPageActivity.class)
                        .putExtra(NewResultPageActivity.KEY_RESULT_TYPE, 0));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_clean);
        findViewById(R.id.btn_junk_clean).setOnClickListener(v -> CacheCleaner.getInstance().requestDelete(found, getLocalClassName()));
        CacheCleaner.getInstance().registerHandler(handler);
        CacheCleaner.getInstance().startClean();
        new Thread(() -> AppCacheManager.queryAllAppCacheSizes(getApplicationContext(), new AppCacheManager.CacheCallback() {
            @Override
            public void onResult(CacheInfo cacheInfo, boolean last) {
                handler.post(() -> {
                    appCacheSize += cacheInfo.cacheSize;
                    showSizes();
                });
            }

            @Override
            public void onComplete() {
            }
        })).start();
    }

    private void showSizes() {
        ((TextView) findViewById(R.id.tv_junk_size)).setText(getString(R.string.junk_found, SizeFormatter.INSTANCE.format(junkSize), categories));
        ((TextView) findViewById(R.id.tv_app_cache_size)).setText(getString(R.string.app_cache_found, SizeFormatter.INSTANCE.format(appCacheSize)));
    }

    @Override
    protected void onDestroy() {
        CacheCleaner.getInstance().release(handler);
        super.onDestroy();
    }
}
