package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.view.View;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

/** Listener of the short-video clean result's native ad: its ad area shows when an ad loaded, and hides when none came. */
public class AdLoadListener extends SimpleAdListener {
    private final Activity activity;
    private final View adArea;

    public AdLoadListener(Activity activity, ShortCleanResultView resultView) {
        this.activity = activity;
        this.adArea = resultView.findViewById(R.id.ad_layout);
    }

    @Override
    public void onAdLoaded() {
        if (!activity.isFinishing()) {
            adArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailed(String msg) {
        adArea.setVisibility(View.GONE);
    }

    @Override
    public void onAdShowFailed() {
        adArea.setVisibility(View.GONE);
    }
}
