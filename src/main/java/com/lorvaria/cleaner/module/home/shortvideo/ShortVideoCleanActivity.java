package com.lorvaria.cleaner.module.home.shortvideo;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.lorvaria.cleaner.view.ShortCleanResultView;

/**
 * Short video clean: the junk engine's categories and files, as on the WeChat clean screen; after the clean,
 * the short-video result panel shows the size cleaned and the news.
 */
public class ShortVideoCleanActivity extends WechatCleanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_clean_title)).setText(R.string.screen_title_short_video_clean);
    }

    @Override
    protected void onCleaned(long freed) {
        ShortCleanResultView result = new ShortCleanResultView(this);
        result.setFileSize(freed);
        result.setActivity(this);
        result.refreshCleanResult();
        setContentView(result);
        result.addNewsFragment(getSupportFragmentManager());
    }
}
