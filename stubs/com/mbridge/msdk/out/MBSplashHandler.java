// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the splash, preloaded and then shown in the container it is given.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import standin.StandIn;

public class MBSplashHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private int loadTimeOut;

    public MBSplashHandler(Activity activity, String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(int seconds) {
        loadTimeOut = seconds;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        String failure = StandIn.failure(MBSplashHandler.class);
        StandIn.answer(() -> {
            if (failure != null) {
                loadListener.onLoadFailed(ids, failure, 1);
            } else {
                loadListener.onLoadSuccessed(ids, 1);
            }
        });
    }

    public void preLoadByToken(String token) {
        preLoad();
    }

    public void show(ViewGroup container) {
        container.addView(StandIn.adView(activity, "Mintegral splash " + ids.getUnitId(), () -> showListener.onShowSuccessed(ids),
                () -> showListener.onAdClicked(ids), () -> showListener.onDismiss(ids, 1)));
    }

    public void show(ViewGroup container, String token) {
        show(container);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
