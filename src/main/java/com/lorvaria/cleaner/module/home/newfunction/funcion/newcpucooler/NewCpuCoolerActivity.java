package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/** CPU cooler screen, in its plain form: it shows its title. */
public class NewCpuCoolerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cpu_cooler);
    }
}
