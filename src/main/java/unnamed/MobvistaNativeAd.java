package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.widget.MBAdChoice;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.mobvistacore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: Mobvista广告原生渲染对象
 */
public class MobvistaNativeAd extends NativeAd<Campaign> {
    private ViewGroup adContainer;
    private MBNativeHandler nativeHandler;
    private MBBidNativeHandler bidHandler;
    private Context context;
    private MBMediaView mediaView;
    private ViewGroup registeredContainer;

    public MobvistaNativeAd(ViewGroup container, Campaign campaign, MBNativeHandler nativeHandler, IAdListener adListener) {
        super(campaign, adListener);
        this.nativeHandler = nativeHandler;
        this.adContainer = container;
        this.context = container.getContext();
    }

    public MobvistaNativeAd(ViewGroup container, Campaign campaign, MBBidNativeHandler nativeHandler, IAdListener adListener) {
        super(campaign, adListener);
        this.bidHandler = nativeHandler;
        this.adContainer = container;
        this.context = container.getContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getSource() {
        return TextUtils.isEmpty(mNativeAdObj.getAppName()) ? mNativeAdObj.getPackageName() : mNativeAdObj.getAppName();
    }

    @Override
    public boolean isIsApp() {
        return !TextUtils.isEmpty(mNativeAdObj.getPackageName());
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAppDesc();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getAdCall();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> list = new ArrayList<>();
        list.add(mNativeAdObj.getImageUrl());
        return list;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        this.registeredContainer = container;
        if (this.nativeHandler != null) {
            this.nativeHandler.registerView(this.adContainer, clickViews, super.mNativeAdObj);
        }
        if (this.bidHandler != null) {
            this.bidHandler.registerView(this.adContainer, clickViews, super.mNativeAdObj);
        }
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_mobvista_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        FrameLayout rootView = new FrameLayout(context);

        MBMediaView mediaView = new MBMediaView(context);
        mediaView.setAllowScreenChange(false);
        mediaView.setProgressVisibility(true);
        mediaView.setVideoSoundOnOff(true);
        rootView.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        MBAdChoice adChoice = new MBAdChoice(context);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(mNativeAdObj.getAdchoiceSizeWidth(), mNativeAdObj.getAdchoiceSizeHeight());
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.END;
        ((FrameLayout.LayoutParams) layoutParams).bottomMargin = 10;
        ((FrameLayout.LayoutParams) layoutParams).setMarginEnd(10);
        rootView.addView(adChoice, layoutParams);
        adChoice.setCampaign(mNativeAdObj);
        mediaView.setNativeAd(mNativeAdObj);
        this.mediaView = mediaView;

        this.mediaView.setIsAllowFullScreen(false);
        this.mediaView.setAllowScreenChange(false);

        this.mediaView.setOnMediaViewListener(new OnMBMediaViewListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoAdClicked(Campaign campaign) {
                notifyAdClick();
            }

            @Override
            public void onEnterFullscreen() {

            }

            @Override
            public void onExitFullscreen() {

            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {

            }
        });
        return rootView;
    }

    @Override
    public void unRegisterView() {
        if (this.nativeHandler != null) {
            this.nativeHandler.unregisterView(this.adContainer, this.mNativeAdObj);
        }

        if (this.bidHandler != null) {
            this.bidHandler.unregisterView(this.adContainer, this.mNativeAdObj);
        }
    }
}
