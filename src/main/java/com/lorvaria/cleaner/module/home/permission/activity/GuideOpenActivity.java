package com.lorvaria.cleaner.module.home.permission.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.IntentLauncher;

/** Permission opening guide: opens the system settings page of this app and finishes. */
public class GuideOpenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentLauncher.openAppDetail(this);
        finish();
    }
}
