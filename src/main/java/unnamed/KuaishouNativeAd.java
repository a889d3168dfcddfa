/*
 * Adapts a KsNativeAd to the NativeAd base class. Its getters map the wrapped ad's fields, with a
 * fallback button text and an image URL list built once. Registering views passes the wrapped ad's
 * click and show callbacks on to notifyAdClick and notifyAdShow.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends NativeAd<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd nativeAdObj, IAdListener adListener) {
        super(nativeAdObj, adListener);
    }

    public KsNativeAd getNativeAdObj() {
        return mNativeAdObj;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getBtnText() {
        // TextUtils.isEmpty also covers null, so a missing action description gets the fallback
        // text too.
        String buttonText = mNativeAdObj.getActionDescription();
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode("");
        }
        return buttonText;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }


    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad.
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public View getAdvancedView() {
        // The video view is built with the application context and with sound turned off.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        return mNativeAdObj.getVideoView(SceneAdSdk.getApplication(), config);
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public List<String> getImageUrlList() {

        // Built on the first call and then reused, so later calls return the same list. A null
        // image list from the ad gives an empty list.
        if (null == mImageUrlList) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            if (null != imageList) {
                for (KsImage ksImage : imageList) {
                    mImageUrlList.add(ksImage.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public void doRegister(@NonNull ViewGroup rootView, @NonNull View view) {
        // Reflection checks whether NativeAd itself declares a method by the decoded name taking
        // (ViewGroup, List). getDeclaredMethod does not see inherited methods, and the check runs
        // on every call. If the method is missing, the single view is wrapped in a list and given
        // to this class's list overload.
        boolean registerViewMethodExsist = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException noSuchMethodException) {
            noSuchMethodException.printStackTrace();
            registerViewMethodExsist = false;
        }
        if (!registerViewMethodExsist) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(view);
            doRegister(rootView, clickViewList);
        } else {
            super.doRegister(rootView, view);
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup rootView, @NonNull List<View> clickViewList) {
        // Nothing is registered when the wrapped ad is null or the click list is null or empty.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            ViewGroup parentView = null;
            // The container is chosen as rootView if given. Otherwise it is the first click view
            // when that is a ViewGroup, then that view's parent, and finally null.
            if (rootView == null) {
                View firstView = clickViewList.get(0);
                if (firstView instanceof ViewGroup) {
                    parentView = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    parentView = (ViewGroup) firstView.getParent();
                } else {
                    parentView = null;
                }
            } else {
                parentView = rootView;
            }
            // Clicks and shows reported by the wrapped ad become notifyAdClick and notifyAdShow on
            // the base listener. The download-dialog hooks do nothing here.
            mNativeAdObj.registerViewForInteraction(parentView, clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    notifyAdClick();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    notifyAdShow();
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }
            });
        }
    }
}
