package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.umeng.union.UMNativeAD;

import java.util.ArrayList;
import java.util.List;

/** An Umeng native ad seen as the SDK's NativeAd. */
public class UmengNativeAd extends NativeAd<UMNativeAD> {

    public UmengNativeAd(UMNativeAD ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    public void doRegister(ViewGroup container, List<View> clickViews) {
        mNativeAdObj.bindView(container, clickViews, new UMNativeAD.AdEventListener() {
            @Override
            public void onExposed() {
                notifyAdShow();
            }

            @Override
            public void onClicked(View view) {
                notifyAdClick();
            }
        });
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
        return mNativeAdObj.getContent();
    }

    @Override
    public String getBtnText() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> list = new ArrayList<>();
        if (mNativeAdObj.getImageUrl() != null) {
            list.add(mNativeAdObj.getImageUrl());
        }
        return list;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getSource() {
        return AdSource.UMENG;
    }

    @Override
    public String getSourceType() {
        return AdSource.UMENG;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
