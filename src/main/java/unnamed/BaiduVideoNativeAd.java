package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Baidu feed ad of the video style: shown like the image feed ad while its video material preloads. */
public class BaiduVideoNativeAd extends BaiduNativeAd {
    public BaiduVideoNativeAd(Context context, NativeResponse response, IAdListener listener) {
        super(response, listener);
    }
}
