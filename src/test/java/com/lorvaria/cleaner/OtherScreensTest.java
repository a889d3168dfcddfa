package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.launch.TestMainActivity;
import com.quavafen.baidu.fragment.BaiduNewsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void baiduNewsShowsItsChannelTabs() {
        AppCompatActivity host = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BaiduNewsListFragment.newInstance(null, false)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = host.findViewById(com.quavafen.baidu.R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("HOT", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
    }
}
