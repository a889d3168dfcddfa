/*
 * Home list row for CPU cooling whose description text and color depend on whether the stored
 * CPU-cooler time in CleanTimeStore is more than ten minutes old. bind sets the initial state, and
 * refresh redraws only when that state changes.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

/**
 * cpu降温Item展示
 */
public class HomeListCpuCoolerView extends HomeListItemView {

    private boolean expired;

    private CleanTimeStore statsManager;


    public HomeListCpuCoolerView(Context context) {
        super(context);
    }

    @Override
    public void bind(HomeListItemBean data) {
        super.bind(data);
        statsManager = CleanTimeStore.getInstance();

        // 超过10分钟视为过期
        expired = System.currentTimeMillis() - statsManager.getCpuCoolerTime() > 600000L;
        updateViews(expired);
    }

    private void updateViews(boolean isExpired) {
        descTextView.setVisibility(VISIBLE);
        if (isExpired) {
            String string = StringDecoder.decode("");
            // Yields an int from 3 to 7: a random factor of 0.9 gives 3 + 4.5 = 7.5, truncated to
            // 7.
            int cpuTemperature = (int) (3 + (Math.random() * 5d));
            descTextView.setText(string + cpuTemperature + StringDecoder.decode(""));
            descTextView.setTextColor(0xff0090ff);
        } else {
            String string = StringDecoder.decode("");
            descTextView.setText(string);
            descTextView.setTextColor(0xff999999);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Needs statsManager from bind; redrawing only on a state change keeps the random value
        // fixed between refreshes.
        boolean isExpired = System.currentTimeMillis() - statsManager.getCpuCoolerTime()> 600000L;
        if(isExpired != expired){
            expired = isExpired;
            updateViews(isExpired);
        }
    }

}
