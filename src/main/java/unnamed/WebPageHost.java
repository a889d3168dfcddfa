package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/** The web screen as the JS bridge drives it: page control, loading page, title bar, banner container. */
public interface WebPageHost {
    Activity getActivity();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void showLoadingPage();

    void hideLoadingPage();

    void setActionButtons(String buttonsJson);

    void updateCoveredActionBar(JSONObject params);

    void updateTipStatus(int status);

    ViewGroup getBannerContainer();

    int[] getWebViewLocationOnScreen();
}
