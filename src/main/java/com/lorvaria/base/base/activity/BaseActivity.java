package com.lorvaria.base.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ArouterNavigator;

/** Base of the app's routed pages: fills their @Autowired fields from the intent when created. */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArouterNavigator.getInstance().inject(this);
    }
}
