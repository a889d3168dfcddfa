/*
 * Renders a native feed ad into the include_home_flow layout, giving the base renderer its title,
 * description, tag icon, close button and an advanced banner container. getBannerIV and getBtnTV
 * return null, so no banner image or button text view is supplied. The close button forwards taps
 * to an optional ClickCallback and reports them to Sensors Data tracking. initBannerRender
 * installs the banner render and fills in a random page-view number once the container exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

import java.util.Random;

public class HomeFlowFeedRender extends BaseFeedRender {
    private final String logTag = StringDecoder.decode("");
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onClick();
    }

    public HomeFlowFeedRender(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * 设置模拟的浏览量文字
     */
    private void setPageViewsText() {
        TextView tvPageViews = (TextView) mAdContainer.findViewById(R.id.tv_pageviews);
        // Uniform between 4,000,000 and 5,999,999, since nextInt(2000000) returns 0 to 1,999,999;
        // a suffix read through StringDecoder is appended.
        int randomViews = 4000000 + new Random().nextInt(2000000);
        tvPageViews.setText(randomViews + StringDecoder.decode(""));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.include_home_flow;
    }

    @Override
    public TextView getAdTitleTV() {
        return (TextView) mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getDesTV() {
        return (TextView) mAdContainer.findViewById(R.id.tvContent);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The whole banner container acts as the click target.
        return getBannerContainer();
    }

    /**
     * Takes effect only for close taps that come after it is set; null is allowed and just skips
     * the callback.
     */
    public void setClickCallback(ClickCallback callback) {
        this.clickCallback = callback;
    }

    @Override
    public View getCloseBtn() {
        View close = mAdContainer.findViewById(R.id.ivClose);
        // Each call attaches a new listener, replacing any earlier one on the same view.
        close.setOnClickListener(view -> handleCloseClick(view));
        return close;
    }

    @SensorsDataInstrumented
    private void handleCloseClick(View view) {
        if (clickCallback != null) {
            clickCallback.onClick();
        }
        // Tracking runs after the callback, whether or not a callback is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public ImageView getAdTagIV() {
        return (ImageView) mAdContainer.findViewById(R.id.ivTag);
    }

    @Override
    public void initBannerRender() {
        // super runs first; then the advanced render wraps the banner container, height wrapping
        // is turned off and the page-view text is filled in.
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);
        setPageViewsText();
    }
}
