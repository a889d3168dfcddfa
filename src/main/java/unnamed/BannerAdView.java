package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/** Banner card of a native ad on result pages: its title and description; a tap on the card is the ad's click. */
public class BannerAdView implements INativeAdRender {
    private final ViewGroup container;

    public BannerAdView(Context context, ViewGroup parent) {
        this(context, parent, R.layout.view_banner_ad);
    }

    protected BannerAdView(Context context, ViewGroup parent, int layout) {
        container = (ViewGroup) LayoutInflater.from(context).inflate(layout, parent, false);
        parent.addView(container);
    }

    @Override
    public ViewGroup getAdContainer() {
        return container;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        ((TextView) container.findViewById(R.id.tv_ad_title)).setText(nativeAd.getTitle());
        ((TextView) container.findViewById(R.id.tv_ad_desc)).setText(nativeAd.getDescription());
        nativeAd.registerView(container, container);
    }
}
