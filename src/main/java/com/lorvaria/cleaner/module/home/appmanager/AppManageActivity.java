package com.lorvaria.cleaner.module.home.appmanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.AppListProvider;
import unnamed.CleanTimeStore;
import unnamed.SizeFormatter;

/** App manager: the installed user apps (the boost's app list) with their sizes; a tap asks the system to uninstall one. */
public class AppManageActivity extends AppCompatActivity {
    private final List<String> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        CleanTimeStore.getInstance().setAppManagerTime(System.currentTimeMillis());
        ListView list = findViewById(R.id.lv_apps);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packages.get(position), null))));
    }

    /** Lists the apps again on each return, so an uninstalled one is gone. */
    @Override
    protected void onResume() {
        super.onResume();
        packages.clear();
        adapter.clear();
        PackageManager pm = getPackageManager();
        for (AppInfo app : AppListProvider.getInstance(this).getAppList(false, false, false, true)) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), 0);
                long size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
                packages.add(app.getPackageName());
                adapter.add(pm.getApplicationLabel(info) + "  " + SizeFormatter.INSTANCE.format(size));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
