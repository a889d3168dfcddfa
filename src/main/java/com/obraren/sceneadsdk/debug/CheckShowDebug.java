package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.obraren.sceneadsdk.R;

import java.util.Arrays;
import java.util.List;

import unnamed.ConfigEntry;
import unnamed.ConfigNode;
import unnamed.JPushInitializer;
import unnamed.SupportInitializer;

/** Debug dialog: runs the SDK's integration check (the ConfigNode tree) and lists what it collected. */
public class CheckShowDebug {
    private final Activity activity;

    public CheckShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ConfigNode root = new ConfigNode(null) {
            @Override
            public void onCollect(Context context) {
                new JPushInitializer(this).onCollect(context);
                new SupportInitializer(this).onCollect(context);
            }

            @Override
            public String getKey() {
                return "";
            }
        };
        root.onCollect(activity);
        StringBuilder text = new StringBuilder();
        for (List<ConfigEntry> items : Arrays.asList(root.headerItems, root.paramItems, root.dataItems)) {
            for (ConfigEntry entry : items) {
                text.append(entry.key).append(' ').append(entry.value).append('\n');
            }
        }
        new AlertDialog.Builder(activity).setTitle(R.string.sdk_debug_check).setMessage(text).show();
    }
}
