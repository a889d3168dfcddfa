package unnamed;

import android.view.View;

/** Passes a tap on an ad's own button to the ad's view, which the ad registered for its clicks. */
public class AdClickHelper {
    public static void clickAd(View adView) {
        if (adView != null) {
            adView.performClick();
        }
    }
}
