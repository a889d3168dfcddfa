package com.lorvaria.cleaner.module.home.permission.activity;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequester;

/** The runtime permissions that the manifest asks for, each checked when granted; a tap asks for it. */
public class PermissionListActivity extends AppCompatActivity {
    private ListView list;
    private PermissionRequester requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        List<String> permissions = new ArrayList<>();
        PackageManager pm = getPackageManager();
        try {
            for (String permission : pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                try {
                    if ((pm.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                        permissions.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        list = findViewById(R.id.lv_permissions);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, permissions));
        requester = new PermissionRequester(this);
        list.setOnItemClickListener((parent, view, position, id) ->
                requester.request(permissions.get(position)).subscribe(granted -> showGranted()));
        showGranted();
    }

    private void showGranted() {
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, requester.isGranted((String) list.getItemAtPosition(i)));
        }
    }
}
