package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.Map;

import unnamed.SizeFormatter;
import unnamed.StringDecoder;

/** WeChat clean details: the WeChat clean screen's scan, limited to the category that `trashType` names, file by file. */
public class CleanDetailActivity extends WechatCleanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_clean_title)).setText(R.string.screen_title_clean_detail);
    }

    @Override
    protected boolean shows(int category) {
        return category == getIntent().getIntExtra(StringDecoder.decode(""), 0);
    }

    @Override
    protected void showCategory(int category, Map<String, Long> files, long categorySize) {
        for (Map.Entry<String, Long> file : files.entrySet()) {
            addRow(file.getKey() + "  " + SizeFormatter.INSTANCE.format(file.getValue()));
        }
    }
}
