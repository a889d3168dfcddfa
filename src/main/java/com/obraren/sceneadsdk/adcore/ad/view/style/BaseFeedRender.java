package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Feed-ad card: inflates the subclass's layout into the root view and fills the views that the subclass names
 * (title, description, button, banner) from the native ad; the ad's clicks are taken on the click view.
 */
public abstract class BaseFeedRender implements INativeAdRender {
    protected final ViewGroup mAdContainer;
    private AdvancedBannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup rootView) {
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), rootView, false);
        rootView.addView(mAdContainer);
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getBannerIV();

    public abstract TextView getBtnTV();

    public abstract ViewGroup getBannerContainer();

    public abstract View getClickView();

    public abstract View getCloseBtn();

    public abstract ImageView getAdTagIV();

    /** Sets up how the ad's banner is shown; subclasses pick their banner render here. */
    public void initBannerRender() {
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    /** Whether the card's height follows its content (else it keeps its layout's height). */
    public void setWrapHeight(boolean wrapHeight) {
        if (wrapHeight) {
            mAdContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        getCloseBtn();
        nativeAd.registerView(mAdContainer, getClickView());
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
