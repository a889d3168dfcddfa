/*
 * Home list row for power saving that shows a label and a random number when the stored
 * power-saving time in CleanTimeStore is over ten minutes old, and a description otherwise. bind
 * draws the initial state, and refresh redraws only when that state changes.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

/**
 * 电量消耗Item展示
 */
public class HomeListPowerSavingView extends HomeListItemView {

    private CleanTimeStore statsManager;

    private boolean expired;

    public HomeListPowerSavingView(Context context) {
        super(context);
    }

    @Override
    public void bind(HomeListItemBean data) {
        super.bind(data);
        statsManager = CleanTimeStore.getInstance();
        // 超过10分钟视为过期
        expired = System.currentTimeMillis() - statsManager.getPowerSavingTime() > 600000L;
        updateViews(expired);
    }

    private void updateViews(boolean expired) {
        if (expired) {
            labelTextView.setVisibility(VISIBLE);
            valueTextView.setVisibility(VISIBLE);

            labelTextView.setText(StringDecoder.decode(""));

            // Gives an int from 18 to 37: a random factor of 0.5 yields 18 + 10 = 28.
            int resultNum = (int) (18 + (Math.random() * 20));
            valueTextView.setText("" + resultNum);

            // The unit text is not set here, only made visible, so it keeps whatever text the view
            // already holds.
            unitTextView.setVisibility(VISIBLE);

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
        // Depends on statsManager assigned in bind, so bind must run before refresh; a redraw only
        // on a change keeps the random number stable.
        boolean isExpired = System.currentTimeMillis() - statsManager.getPowerSavingTime()> 600000L;
        if (isExpired != expired) {
            expired = isExpired;
            updateViews(isExpired);
        }
    }

}
