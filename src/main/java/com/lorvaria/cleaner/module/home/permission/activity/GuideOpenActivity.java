package com.lorvaria.cleaner.module.home.permission.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/** Permission opening guide screen, in its plain form: it shows its title. */
public class GuideOpenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_open);
    }
}
