package com.obraren.sceneadsdk.adcore.web.appOffer;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.Arrays;

import unnamed.AppDownloadManager;
import unnamed.AppOfferInfo;
import wendu.dsbridge.DWebView;

/** JS bridge of a web page's app offers: the page gives its offers and asks for downloads; AppDownloadManager's answers go back to the page. */
public class AppOfferWebInterface {
    public static final String NAMESPACE = "appOffer";
    private final AppDownloadManager manager;

    public AppOfferWebInterface(Context context, DWebView webView) {
        manager = new AppDownloadManager(context, (type, values) -> webView.callHandler("onAppOfferResult", prepend(type, values)));
    }

    private static Object[] prepend(String type, Object[] values) {
        Object[] all = Arrays.copyOf(new Object[]{type}, values.length + 1);
        System.arraycopy(values, 0, all, 1, values.length);
        return all;
    }

    @JavascriptInterface
    public void updateAppList(JSONObject params) {
        manager.updateAppList(JSON.parseArray(params.optJSONArray("apps").toString(), AppOfferInfo.class));
    }

    @JavascriptInterface
    public void downloadApp(JSONObject params) {
        manager.downloadApk(params.optString("url"), params.optString("packageName"));
    }

    @JavascriptInterface
    public void openApp(JSONObject params) {
        manager.openApp(params.optString("packageName"));
    }

    public void release() {
        manager.release();
    }
}
