package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import unnamed.CleanTimeStore;

/** Power saving screen: the boost screen's scan, boosting and finish, recording the power-saving time. */
public class NewPowerSavingActivity extends NewQuickenActivity {
    @Override
    protected int resultType() {
        return 6;
    }

    @Override
    protected int titleRes() {
        return R.string.screen_title_new_power_saving;
    }

    @Override
    protected void recordTime(long time) {
        CleanTimeStore.getInstance().setLastPowerSavingTime(time);
    }
}
