package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/** Power saving screen, in its plain form: it shows its title. */
public class NewPowerSavingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_power_saving);
    }
}
