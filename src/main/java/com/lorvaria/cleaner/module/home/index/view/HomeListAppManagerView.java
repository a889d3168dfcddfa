/*
 * Home list row for app management that shows either a count with label and unit or only a
 * description, depending on whether the stored app-manager time in CleanTimeStore is over ten
 * minutes old. bind computes that state and draws it; refresh redraws only when the state flips.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.List;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

/**
 * 应用管理Item展示
 */
public class HomeListAppManagerView extends HomeListItemView {

    private CleanTimeStore statsManager;

    private boolean expired;

    public HomeListAppManagerView(Context context) {
        super(context);
    }

    @Override
    public void bind(HomeListItemBean data) {
        super.bind(data);
        statsManager = CleanTimeStore.getInstance();
        // 超过10分钟视为过期
        expired = System.currentTimeMillis() - statsManager.getAppManagerTime() > 600000L;
        updateViews(expired);
    }

    private void updateViews(boolean expired) {
        if (expired) {
            labelTextView.setVisibility(VISIBLE);
            valueTextView.setVisibility(VISIBLE);
            unitTextView.setVisibility(VISIBLE);


            labelTextView.setText(StringDecoder.decode(""));
            List<PackageInfo> packageInfoList = getContext().getPackageManager().getInstalledPackages(0);

            // A random 0–20 percent of the installed packages, truncated: 150 packages with a
            // factor of 10.5 give 15.75, shown as 15.
            int rubbishSize = (int) ((packageInfoList.size()) * (Math.random() * 20) / 100d );

            // Small lists truncate to 0 (3 packages × 20 / 100 = 0.6), so the count is raised to
            // at least 1.
            rubbishSize = Math.max(1, rubbishSize);

            valueTextView.setText(String.valueOf(rubbishSize));
            unitTextView.setText(StringDecoder.decode(""));

            descTextView.setVisibility(INVISIBLE);
        } else {
            labelTextView.setVisibility(INVISIBLE);
            valueTextView.setVisibility(INVISIBLE);
            unitTextView.setVisibility(INVISIBLE);


            descTextView.setText(StringDecoder.decode(""));
            descTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Uses statsManager from bind, so bind must run first; redrawing only on a change keeps
        // the random count stable between refreshes.
        boolean isExpired = System.currentTimeMillis() - statsManager.getAppManagerTime() > 600000L;
        if(isExpired != expired){
            expired = isExpired;
            updateViews(isExpired);
        }
    }
}
