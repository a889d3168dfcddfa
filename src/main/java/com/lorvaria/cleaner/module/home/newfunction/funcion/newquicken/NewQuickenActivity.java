package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;
import com.lorvaria.cleaner.widget.AnimationFinishView;
import com.lorvaria.cleaner.widget.BoostScanView;
import com.lorvaria.cleaner.widget.BoostingView;

import unnamed.BoostEngine;
import unnamed.CleanTimeStore;
import unnamed.KotlinUnit;

/**
 * Phone boost screen: lists the apps to boost (QuickenModel), runs the scan, boosting and finish views in turn,
 * stops the background apps, records the boost time and opens the result page.
 */
public class NewQuickenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quicken);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(titleRes());
        new ViewModelProvider(this).get(QuickenModel.class).loadApps(this);
        ((BoostScanView) findViewById(R.id.boost_scan_view)).startScan(() -> {
            boost();
            return KotlinUnit.INSTANCE;
        });
    }

    protected void boost() {
        findViewById(R.id.boost_scan_view).setVisibility(View.GONE);
        BoostingView boosting = findViewById(R.id.boosting_view);
        boosting.setVisibility(View.VISIBLE);
        boosting.playRocketAnimation(() -> {
            BoostEngine.getInstance(this).start();
            recordTime(System.currentTimeMillis());
            boosting.setVisibility(View.GONE);
            AnimationFinishView finish = findViewById(R.id.finish_view);
            finish.setVisibility(View.VISIBLE);
            finish.showFinish(() -> {
                startActivity(new Intent(this, NewResultPageActivity.class).putExtra(NewResultPageActivity.KEY_RESULT_TYPE, resultType()));
                finish();
                return KotlinUnit.INSTANCE;
            }, getString(R.string.boost_finished), getString(titleRes()), false);
            return KotlinUnit.INSTANCE;
        });
    }

    /** The result page's type for this function. */
    protected int resultType() {
        return 4;
    }

    protected int titleRes() {
        return R.string.screen_title_new_quicken;
    }

    /** Records when this function last ran (home reads it). */
    protected void recordTime(long time) {
        CleanTimeStore.getInstance().setLastBoostTime(time);
    }
}
