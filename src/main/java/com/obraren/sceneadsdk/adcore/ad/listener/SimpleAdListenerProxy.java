package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Passes every ad event on to each of the listeners it wraps (null ones are skipped). */
public class SimpleAdListenerProxy implements IAdListenerProxy, IAdListener2 {
    private final List<IAdListener> listeners = new ArrayList<>();

    public SimpleAdListenerProxy(IAdListener listener, IAdListener secondListener) {
        this(Arrays.asList(listener, secondListener));
    }

    public SimpleAdListenerProxy(List<IAdListener> listeners) {
        for (IAdListener l : listeners) {
            if (l != null) {
                this.listeners.add(l);
            }
        }
    }

    @Override
    public IAdListener getSourceListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    public void onAdLoaded() {
        for (IAdListener l : listeners) l.onAdLoaded();
    }

    public void onAdFailed(String msg) {
        for (IAdListener l : listeners) l.onAdFailed(msg);
    }

    public void onAdClicked() {
        for (IAdListener l : listeners) l.onAdClicked();
    }

    public void onAdShowed() {
        for (IAdListener l : listeners) l.onAdShowed();
    }

    public void onAdShowFailed() {
        for (IAdListener l : listeners) l.onAdShowFailed();
    }

    public void onAdShowFailed(ErrorInfo errorInfo) {
        for (IAdListener l : listeners) {
            if (l instanceof IAdListener2) ((IAdListener2) l).onAdShowFailed(errorInfo);
            else l.onAdShowFailed();
        }
    }

    public void onAdClosed() {
        for (IAdListener l : listeners) l.onAdClosed();
    }

    public void onVideoFinish() {
        for (IAdListener l : listeners) l.onVideoFinish();
    }

    public void onRewardFinish() {
        for (IAdListener l : listeners) l.onRewardFinish();
    }

    public void onSkippedVideo() {
        for (IAdListener l : listeners) l.onSkippedVideo();
    }

    public void onStimulateSuccess() {
        for (IAdListener l : listeners) l.onStimulateSuccess();
    }
}
