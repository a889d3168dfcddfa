package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.web.BaseWebInterface;
import com.obraren.sceneadsdk.adcore.web.appOffer.AppOfferWebInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.WebContainer;
import unnamed.WebPageHost;
import wendu.dsbridge.DWebView;

/** The SDK's web screen: a title bar and a DSBridge web view that loads the given page with BaseWebInterface attached. */
public class CommonWebViewActivity extends Activity implements WebPageHost, WebContainer {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    private DWebView webView;
    private View titleBar;
    private View loadingView;
    private ViewGroup bannerContainer;
    private BaseWebInterface webInterface;
    private AppOfferWebInterface appOfferInterface;
    private boolean handleBackInPage;
    private boolean notifyResumePause;
    private boolean pullToRefreshEnabled;
    private boolean reloadWhenLogin;
    private boolean uploadAdSdkStatistic;
    private String actionButtons;
    private int tipStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        webView = findViewById(R.id.web_view);
        titleBar = findViewById(R.id.web_title_bar);
        loadingView = findViewById(R.id.web_loading);
        bannerContainer = findViewById(R.id.web_banner_container);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        webInterface = new BaseWebInterface(this, webView, this);
        webView.addJavascriptObject(webInterface, null);
        appOfferInterface = new AppOfferWebInterface(this, webView);
        webView.addJavascriptObject(appOfferInterface, AppOfferWebInterface.NAMESPACE);
        EventBus.getDefault().register(this);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Subscribe
    public void onUserChanged(UserInfoBean userInfo) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (handleBackInPage) {
            webView.callHandler("onBackPressed", null);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (notifyResumePause) {
            webView.callHandler("onResume", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (notifyResumePause) {
            webView.callHandler("onPause", null);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        webInterface.destroy();
        appOfferInterface.release();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshEnabled) {
            showLoadingPage();
            reload();
        }
    }

    @Override
    public void onRefreshComplete() {
        hideLoadingPage();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        handleBackInPage = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        notifyResumePause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        uploadAdSdkStatistic = enable;
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setActionButtons(String buttonsJson) {
        actionButtons = buttonsJson;
    }

    /** The page covers the title bar area when it asks to; the bar is hidden then. */
    @Override
    public void updateCoveredActionBar(JSONObject params) {
        titleBar.setVisibility(params.optBoolean("covered", true) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateTipStatus(int status) {
        tipStatus = status;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        return location;
    }
}
