package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/** Junk clean screen, in its plain form: it shows its title. */
public class NewJunkCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_clean);
    }
}
