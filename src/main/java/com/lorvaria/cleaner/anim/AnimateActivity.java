package com.lorvaria.cleaner.anim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import unnamed.AnimateManager;
import unnamed.BoostEngine;

/**
 * Boost/clean animation screen: plays the boosting view until AnimateManager says the work ended or stopped; it closes
 * at once when the boost it shows ended before the screen opened.
 */
public class AnimateActivity extends AppCompatActivity {
    private static final int MSG_END = 0xc3b5;
    private static final int MSG_STOP = 0xc3b7;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_END || msg.what == MSG_STOP) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animate);
        AnimateManager.getInstance(this).registerHandler(handler);
        if (!BoostEngine.get(this).isRunning()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        AnimateManager.getInstance(this).unregisterHandler(handler);
        super.onDestroy();
    }
}
