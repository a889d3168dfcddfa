package com.lorvaria.cleaner.home;

import android.content.Intent;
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
import com.lorvaria.cleaner.ad.backad.HomeBackPressAdHandler;
import com.lorvaria.cleaner.cleanbox.toolpage.fragment.HomeToolFragment;
import com.lorvaria.cleaner.home.vm.HomeViewModel;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.lorvaria.cleaner.module.home.index.presenter.HomePresenter;

import java.util.List;

import unnamed.BackPressHandler;
import unnamed.IntentLauncher;
import unnamed.KotlinUnit;

/**
 * Main screen: a tab bar of the home tabs, each showing the fragment its ARouter route gives (nothing if none), or the
 * toolbox (HomeToolFragment, which has no route) for a tab without a route.
 */
public class HomeActivity extends AppCompatActivity {
    private BackPressHandler backPressHandler;
    private HomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        HomeViewModel viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(HomeViewModel.class);
        viewModel.getTabs().observe(this, this::showTabs);
        backPressHandler = new HomeBackPressAdHandler(this, findViewById(R.id.home_back_ad));
        presenter = new HomePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        presenter.showAdIfReady();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /** Back: the back ad's handler decides; when it lets the page go, the quit dialog offers a clean first. */
    @Override
    public void onBackPressed() {
        backPressHandler.handleBackPress(() -> {
            QuitShowDialog dialog = new QuitShowDialog(this);
            dialog.setData(QuitShowDialog.ACTION_DEEP, R.drawable.ic_system_file, getString(R.string.quit_title),
                    getString(R.string.quit_content), getString(R.string.quit_button), () -> {
                        IntentLauncher.openJunkClean(this, "");
                        return KotlinUnit.INSTANCE;
                    });
            dialog.show();
        });
    }

    @Override
    protected void onDestroy() {
        backPressHandler.destroy();
        presenter.destroy();
        super.onDestroy();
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
        Fragment fragment = path == null ? new HomeToolFragment() : (Fragment) ARouter.getInstance().build(path).navigation();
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
