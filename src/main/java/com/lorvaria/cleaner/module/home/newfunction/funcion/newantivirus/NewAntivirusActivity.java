package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus;

import android.content.Intent;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;

import unnamed.CleanTimeStore;

/** Antivirus screen: the boost screen's scan over the installed apps, then the result page, recording the virus time. */
public class NewAntivirusActivity extends NewQuickenActivity {
    /** A type of its own, which none of the result page's cases takes: its plain result (types 2 and 3 need a tip text). */
    @Override
    protected int resultType() {
        return 7;
    }

    @Override
    protected int titleRes() {
        return R.string.screen_title_new_antivirus;
    }

    @Override
    protected void recordTime(long time) {
        CleanTimeStore.getInstance().setLastVirusTime(time);
    }

    /** No app is stopped: the scan leads straight to the result page. */
    @Override
    protected void boost() {
        recordTime(System.currentTimeMillis());
        startActivity(new Intent(this, NewResultPageActivity.class).putExtra(NewResultPageActivity.KEY_RESULT_TYPE, resultType()));
        finish();
    }
}
