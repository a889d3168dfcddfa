package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/** Reward video of one ad position: preloaded, then shown when the user asks; its events go to the listener. */
public class VideoAdWorker {
    private final AdWorker adWorker;

    public VideoAdWorker(Activity activity, String position) {
        adWorker = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams(), new SimpleAdListener());
    }

    public void setAdListener(SimpleAdListener listener) {
        adWorker.setAdListener(listener);
    }

    public void preload() {
        adWorker.preLoad();
    }

    public void show(Activity activity) {
        adWorker.show(activity);
    }

    public void destroy() {
        adWorker.destroy();
    }
}
