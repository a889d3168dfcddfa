package unnamed;

import android.view.View;

/** The content of a native ad: its texts, images and tag, and the view that counts its show and clicks. */
public class NativeAdData {
    private final String title;
    private final String subTitle;
    private final String buttonText;
    private final String iconUrl;
    private final String bannerUrl;
    private final String adTagUrl;
    private final String source;
    private final boolean app;

    public NativeAdData(String title, String subTitle, String buttonText, String iconUrl, String bannerUrl,
                        String adTagUrl, String source, boolean app) {
        this.title = title;
        this.subTitle = subTitle;
        this.buttonText = buttonText;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.adTagUrl = adTagUrl;
        this.source = source;
        this.app = app;
    }

    /** The view shows the ad now; a click on it is the ad's click. */
    public void registerView(View view, InteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked());
        listener.onShow();
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public String getSource() {
        return source;
    }

    public boolean isApp() {
        return app;
    }

    public interface InteractionListener {
        void onShow();

        void onAdClicked();
    }
}
