/*
 * Splash ad screen reached through an ARouter path. onCreate injects the Intent extra and makes
 * the status bar transparent. It then inflates the layout, records events and has a StartupView
 * load the ad and show it when ready. The view calls back finishAd to close the activity, and the
 * back key is ignored, so that callback is the normal way out. A keep-alive flag is set while the
 * screen is resumed.
 */
package com.lorvaria.cleaner.module.launchad;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import unnamed.AdCallback;
import unnamed.AppFlagStore;
import unnamed.AdStats;
import unnamed.ArouterNavigator;
import unnamed.BackgroundStateManager;
import unnamed.LogReporter;
import unnamed.PageTracker;
import unnamed.StringDecoder;

/**
 * 开屏广告页
 */
@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements AdCallback {

    /**
     * Filled by inject from the Intent; false when the extra is missing.
     */
    @Autowired(name = "BACK_INDEX_FROM_HOT_TYPE")
    public boolean back_index_from_hot_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads back_index_from_hot_type.
        ArouterNavigator.getInstance().inject(this);
        // From Lollipop on, the window draws its own bar backgrounds with a transparent status
        // bar; older versions only get the translucent status flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LaunchAdActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            LaunchAdActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LaunchAdActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            LaunchAdActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_launch_ad);
        LogReporter.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
        AdStats.record(StringDecoder.decode(""));
        mStartupView = (StartupView) findViewById(R.id.startupview);
        // Set before the ad loads so finishAd can fire when the ad ends.
        mStartupView.setFinishCallback(this);
        mStartupView.loadAdAndShowWhenReady();
        AppFlagStore.setLaunchAdShown(true);
    }

    @Override
    public void finishAd() {
        finish();
    }

    /**
     * Left empty so the back key cannot close the ad early.
     */
    @Override
    public void onBackPressed() {
    }

    public StartupView mStartupView;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Set true before super.onResume and cleared again in onStop.
        BackgroundStateManager.getInstance().setKeepAlive(true);
        super.onResume();
        PageTracker.trackResume(this);
    }

    @Override
    public void onStop() {
        BackgroundStateManager.getInstance().setKeepAlive(false);
        super.onStop();
    }
}
