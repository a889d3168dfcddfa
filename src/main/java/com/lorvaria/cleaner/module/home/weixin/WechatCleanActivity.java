package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CacheCleaner;
import unnamed.CleanTimeStore;
import unnamed.IntentLauncher;
import unnamed.SizeFormatter;
import unnamed.StringDecoder;

/**
 * WeChat clean screen: CacheCleaner's scan lists its categories with their files and sizes (a row opens the category's
 * details); the clean button deletes the files found and records the WeChat clean time.
 */
public class WechatCleanActivity extends AppCompatActivity {
    // CacheCleaner's messages: a scan starts, category n (1–9) comes as 70004 + n, scan done, nothing to clean, files deleted
    private static final int SCAN_STARTED = 70004;
    private static final int SCAN_DONE = 70002;
    private static final int NOTHING_TO_CLEAN = 70003;
    private static final int DELETED = 70017;

    private final List<String> found = new ArrayList<>();
    private int categories;
    private long size;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (findViewById(R.id.layout_clean_list) == null) { // a result panel replaced the list: no more messages
                CacheCleaner.getInstance().unregisterHandler(this);
                return;
            }
            int category = msg.what - SCAN_STARTED;
            if (msg.what == SCAN_STARTED) { // a scan starts, this screen's or another's: its results replace these
                found.clear();
                categories = 0;
                size = 0;
                ((LinearLayout) findViewById(R.id.layout_clean_list)).removeAllViews();
            } else if (category >= 1 && category <= 9 && shows(category)) {
                Map<String, Long> files = (Map<String, Long>) msg.obj;
                long categorySize = 0;
                for (long fileSize : files.values()) {
                    categorySize += fileSize;
                }
                found.addAll(files.keySet());
                categories++;
                size += categorySize;
                showCategory(category, files, categorySize);
                ((TextView) findViewById(R.id.tv_clean_size)).setText(getString(R.string.junk_found, SizeFormatter.INSTANCE.format(size), categories));
            } else if (msg.what == SCAN_DONE || msg.what == NOTHING_TO_CLEAN) {
                findViewById(R.id.btn_clean).setEnabled(true);
            } else if (msg.what == DELETED) {
                findViewById(R.id.btn_clean).setEnabled(false);
                onCleaned(msg.getData().getLong(StringDecoder.decode("")));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_clean);
        findViewById(R.id.btn_clean).setOnClickListener(v -> CacheCleaner.getInstance().requestDelete(new ArrayList<>(found), getLocalClassName()));
        CacheCleaner.getInstance().registerHandler(handler);
        CacheCleaner.getInstance().startClean();
    }

    protected boolean shows(int category) {
        return true;
    }

    protected void showCategory(int category, Map<String, Long> files, long categorySize) {
        addRow(getString(R.string.clean_category, category, files.size(), SizeFormatter.INSTANCE.format(categorySize)))
                .setOnClickListener(v -> IntentLauncher.openCleanDetail(this, category));
    }

    protected TextView addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        ((LinearLayout) findViewById(R.id.layout_clean_list)).addView(row);
        return row;
    }

    protected void onCleaned(long freed) {
        CleanTimeStore.getInstance().setLastWechatCleanTime(System.currentTimeMillis());
        ((TextView) findViewById(R.id.tv_clean_size)).setText(getString(R.string.cleaned, SizeFormatter.INSTANCE.format(freed)));
    }

    @Override
    protected void onDestroy() {
        CacheCleaner.getInstance().release(handler);
        super.onDestroy();
    }
}
