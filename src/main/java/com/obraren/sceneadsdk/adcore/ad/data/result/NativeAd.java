package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/** A network's native ad object seen through one shape: its texts and images, and the views that count its show and click. */
public abstract class NativeAd<T> {
    protected T mNativeAdObj;
    protected List<String> mImageUrlList;
    private IAdListener adListener;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /** Registers the rendered view: the network counts its show and clicks. */
    public void registerView(ViewGroup container, View clickView) {
        doRegister(container, clickView);
    }

    public void doRegister(ViewGroup container, View clickView) {
        doRegister(container, Collections.singletonList(clickView));
    }

    public void doRegister(ViewGroup container, List<View> clickViews) {
    }

    public void notifyAdShow() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    public void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public String getAdTagUrl() {
        return null;
    }

    public abstract void unRegisterView();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getBtnText();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract boolean isIsApp();

    public abstract int getAdTag();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract View getAdvancedView();
}
