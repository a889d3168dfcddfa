package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvaria.cleaner.R;

/** Full-screen card of a native ad (the result pages' back ad): the banner card in its full-screen layout. */
public class ScreenAdRenderer extends BannerAdView {
    public ScreenAdRenderer(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_screen_ad);
    }
}
