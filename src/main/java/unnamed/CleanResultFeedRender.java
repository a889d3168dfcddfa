package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Feed card of a native ad on the clean result: the banner card. */
public class CleanResultFeedRender extends BannerAdView {
    public CleanResultFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
    }
}
