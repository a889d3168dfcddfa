package com.obraren.tool.utils.permission;

import androidx.appcompat.app.AppCompatActivity;

/** Page of the tool library that guides the user through granting a permission. */
public class PermissionGuideActivity extends AppCompatActivity {
}
