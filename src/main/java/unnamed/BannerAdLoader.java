/*
 * Banner ad loader that never requests an ad. Once initialisation is done it records a load
 * failure with code -100 and then calls loadNext. Showing only reveals the banner container from
 * the worker params, and the loader declines caching.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private AdView bannerView;

    public BannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String thirdPlatformId) {
        super(context, adSource, positionConfigItem, adListener, adParams, thirdPlatformId);
    }


    @Override
    public void loadAfterInit() {
        // The failure is recorded before loadNext runs, so the -100 stat for this source is logged
        // ahead of anything loadNext starts.
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
    }

    @Override
    public void doShow(Activity activity) {
        // This only changes visibility and adds no view, which undoes the GONE set in
        // attachBannerView.
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    private void attachBannerView() {
        // The container stays hidden while the banner is attached, and doShow makes it visible
        // later.
        params.getBannerContainer().setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        // MATCH_PARENT width and height make the banner fill the whole container.
        params.getBannerContainer().addView(bannerView, layoutParams.width, layoutParams.height);
    }

    @Override
    public boolean isSupportCache() {
        // Returning false reports this loader as not supporting cache.
        return false;
    }
}
