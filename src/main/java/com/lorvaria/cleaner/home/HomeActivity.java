package com.lorvaria.cleaner.home;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.vm.HomeViewModel;

import java.util.List;

/** Main screen: a tab bar of the home tabs, each showing the fragment its ARouter route gives (nothing if none). */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        HomeViewModel viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(HomeViewModel.class);
        viewModel.getTabs().observe(this, this::showTabs);
    }

    private void showTabs(List<HomeViewModel.Tab> tabs) {
        LinearLayout bar = findViewById(R.id.home_tabs);
        bar.removeAllViews();
        for (HomeViewModel.Tab tab : tabs) {
            TextView item = new TextView(this);
            item.setText(tab.title);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> selectTab(tab.path));
            bar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (!tabs.isEmpty()) {
            selectTab(tabs.get(0).path);
        }
    }

    private void selectTab(String path) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.home_container);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.home_container, fragment);
        } else if (current != null) {
            transaction.remove(current);
        }
        transaction.commit();
    }
}
