package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.StringDecoder;

/**
 * Loads and shows the ad of one position: load() asks the server for the position's config; no ad source is
 * joined to it yet, so every load ends in onAdFailed and show() in onAdShowFailed.
 */
public class AdWorker {
    public static final String AD_LOG_TAG2 = "AdWorker";

    private final SceneAdRequest request;
    private SimpleAdListener listener;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, SimpleAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, new AdWorkerParams(), new SimpleAdListener());
    }

    public void setAdListener(SimpleAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode("")))
                .addParam("position", request.getAdPosition())
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject config) {
                        fail("no ad source for position " + request.getAdPosition());
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        fail(code + " " + msg);
                    }
                });
    }

    private void fail(String msg) {
        LogUtils.logw(null, "ad load failed: " + msg);
        if (!destroyed) {
            listener.onAdFailed(msg);
        }
    }

    public void show(Activity activity) {
        if (!destroyed) {
            listener.onAdShowFailed();
        }
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public Object getAdInfo() {
        return null;
    }
}
