package com.obraren.sceneadsdk.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's own pages. */
public class BaseActivity extends AppCompatActivity {
}
