package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/** A GroMore self-render native ad seen as the SDK's NativeAd. */
public class ExpressAdRenderer extends NativeAd<TTNativeAd> {

    public ExpressAdRenderer(TTNativeAd nativeAd, Context context, IAdListener listener) {
        super(nativeAd, listener);
    }

    @Override
    public void doRegister(ViewGroup container, View clickView) {
        mNativeAdObj.registerView(container, clickView);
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
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getBtnText() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        return new ArrayList<>();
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
        return mNativeAdObj.getAdNetworkRitId();
    }

    @Override
    public String getSourceType() {
        return AdSource.CSJ_MEDIATION;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
