/*
 * Adapts an ad SDK's NativeResponse to the NativeAd base type so callers can read its texts,
 * images and tags and bind it to views. Registering a single view either goes to the base class or
 * is rewritten into the list form. The list form hands the views to the response and turns its
 * exposure and click callbacks into notifyAdShow and notifyAdClick. Image URLs are collected once
 * and cached.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    public BaiduNativeAd(NativeResponse res, IAdListener AdListener) {
        super(res, AdListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup clickView, @NonNull View creativeView) {
        // Set only when reflection finds a NativeAd method with a (ViewGroup, List) signature
        // under the name from StringDecoder; a missing method leaves it false.
        boolean isBaiduApi = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isBaiduApi = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Without the looked-up NativeAd method, register through the list-based overload.
        if (!isBaiduApi) {
            LogUtils.logw(null, StringDecoder.decode(""));
            // Wraps the one creative view in a single-element list so the list overload below does
            // the registration.
            List<View> list = new ArrayList<>();
            list.add(creativeView);
            doRegister(clickView, list);
        } else {
            super.doRegister(clickView, creativeView);
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup clickView, @NonNull List<View> creativeViewList) {
        // With no response object or no view, nothing is registered, so no show or click will be
        // reported for this ad until a later call succeeds.
        if (mNativeAdObj == null || creativeViewList == null || creativeViewList.size() <= 0) {
            return;
        }

        // Picks the container: clickView when given, else the first creative view if it is itself
        // a ViewGroup, else that view's parent cast to ViewGroup.
        final ViewGroup container = (clickView != null ?  clickView : (creativeViewList.get(0) instanceof ViewGroup ? (ViewGroup) creativeViewList.get(0) : (ViewGroup) creativeViewList.get(0).getParent()));
        // The same list serves as both the clickable views and the creative views.
        mNativeAdObj.registerViewForInteraction(container, creativeViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecoder.decode(""));
                // Records the impression against the chosen container before telling listeners
                // that the ad was shown.
                mNativeAdObj.recordImpression(container);
                notifyAdShow();
            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
                notifyAdClick();
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {

            }
        });
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public boolean isIsApp() {
        // True only when the response's action type equals 2; getBtnText uses this to choose the
        // download label.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public int getAdTag() {
        // A local resource id, while getAdTagUrl gives the response's remote logo URL.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and cached: a single image URL wins, otherwise the multi-picture
        // list is copied in; with neither, an empty list is cached and returned from then on.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<String>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        int resId = R.string.baidu_ad_btn_ad_detail;
        if (isIsApp()) {
            resId = R.string.baidu_ad_btn_ad_download;
        }
        return SceneAdSdk.getApplication().getResources().getString(resId);
    }
}
