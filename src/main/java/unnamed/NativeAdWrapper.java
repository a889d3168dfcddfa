/*
 * Adapts a NativeAdData to the SDK's NativeAd type. The title, description, icon, source and
 * button text are read from the wrapped data. registerView forwards the data's show and click
 * events to notifyAdShow and notifyAdClick. Setting a listener wraps it together with the
 * secondary listener in a SimpleAdListenerProxy, so both receive events.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends NativeAd<NativeAdData> {

   /**
    * Fixed at construction and added after the caller's listener on every setAdListener call.
    */
   private final IAdListener secondaryListener;

    public NativeAdWrapper(NativeAdData nativeAdData, @Nullable IAdListener listener, IAdListener secondaryListener) {
        super(nativeAdData, listener);
        this.secondaryListener = secondaryListener;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public void doRegister(@Nullable ViewGroup viewGroup, @NonNull View view) {
        // Only the view is registered with the wrapped data, and the viewGroup argument is not
        // used.
        mNativeAdObj.registerView(view, new NativeAdData.InteractionListener() {
            @Override
            public void onShow() {
                notifyAdShow();
            }

            @Override
            public void onAdClicked() {
                notifyAdClick();
            }
        });
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isApp();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getAdTagUrl();
    }

    @Override
    public String getBtnText() {
        String callToAction = mNativeAdObj.getButtonText();
        // A null or empty button text is replaced with a fixed default.
        return TextUtils.isEmpty(callToAction)
                ? StringDecoder.decode("")
                : callToAction;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getSubTitle();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list always holds exactly one entry, the banner URL, even when that URL is null.
        List<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(mNativeAdObj.getBannerUrl());
        return imageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        // The order is the given listener first, then the secondary listener, and both are passed
        // into one proxy that goes to the superclass.
        List<IAdListener> listeners = new ArrayList<>();
        listeners.add(adListener);
        listeners.add(secondaryListener);
        IAdListener simpleAdListenerProxy = new SimpleAdListenerProxy(listeners);
        super.setAdListener(simpleAdListenerProxy);
    }
}
