package com.lorvaria.cleaner.module.home.duplicate.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileScanUtils;

/**
 * Duplicate photos: the pictures in the photo folders (DCIM, Pictures) that have the same content, in groups. In each
 * group every copy after the first is chosen; the delete button deletes the chosen copies and looks again.
 */
public class DuplicatePhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photo);
        findViewById(R.id.btn_delete_duplicates).setOnClickListener(v -> deleteChosen());
        scan();
    }

    private void scan() {
        new Thread(() -> {
            List<List<String>> groups = findGroups();
            runOnUiThread(() -> showGroups(groups));
        }).start();
    }

    private static List<List<String>> findGroups() {
        Map<Long, List<String>> bySize = new HashMap<>();
        for (String folder : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            String dir = Environment.getExternalStoragePublicDirectory(folder).getPath();
            for (Map.Entry<String, Long> file : FileScanUtils.findFilesInPathWithSuffix(dir, "").entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getKey());
                if (type != null && type.startsWith("image/")) {
                    listOf(bySize, file.getValue()).add(file.getKey());
                }
            }
        }
        List<List<String>> groups = new ArrayList<>();
        for (Map.Entry<Long, List<String>> sameSize : bySize.entrySet()) {
            if (sameSize.getValue().size() < 2) {
                continue;
            }
            Map<ByteBuffer, List<String>> byContent = new HashMap<>();
            for (String path : sameSize.getValue()) {
                byte[] content = new byte[sameSize.getKey().intValue()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                    in.readFully(content);
                    listOf(byContent, ByteBuffer.wrap(content)).add(path);
                } catch (IOException e) {
                    // unreadable or changed meanwhile: left out
                }
            }
            for (List<String> group : byContent.values()) {
                if (group.size() > 1) {
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    private static <K> List<String> listOf(Map<K, List<String>> map, K key) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<>());
        }
        return map.get(key);
    }

    private void showGroups(List<List<String>> groups) {
        LinearLayout list = findViewById(R.id.layout_duplicate_groups);
        list.removeAllViews();
        for (List<String> group : groups) {
            TextView title = new TextView(this);
            title.setText(getString(R.string.duplicate_group, group.size()));
            list.addView(title);
            for (int i = 0; i < group.size(); i++) {
                CheckBox picture = new CheckBox(this);
                picture.setText(group.get(i));
                picture.setChecked(i > 0);
                list.addView(picture);
            }
        }
        findViewById(R.id.btn_delete_duplicates).setEnabled(!groups.isEmpty());
    }

    private void deleteChosen() {
        LinearLayout list = findViewById(R.id.layout_duplicate_groups);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                new File(((CheckBox) child).getText().toString()).delete();
            }
        }
        findViewById(R.id.btn_delete_duplicates).setEnabled(false);
        scan();
    }
}
