package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import unnamed.CleanTimeStore;

/** CPU cooler screen: the boost screen's scan, boosting and finish, recording the cooling time. */
public class NewCpuCoolerActivity extends NewQuickenActivity {
    @Override
    protected int resultType() {
        return 5;
    }

    @Override
    protected int titleRes() {
        return R.string.screen_title_new_cpu_cooler;
    }

    @Override
    protected void recordTime(long time) {
        CleanTimeStore.getInstance().setCpuCoolerTime(time);
    }
}
