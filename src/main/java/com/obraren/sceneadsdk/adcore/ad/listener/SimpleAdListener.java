package com.obraren.sceneadsdk.adcore.ad.listener;

/** Listener of an AdWorker's ad; each callback does nothing unless overridden. */
public class SimpleAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }
}
