package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/** Base of the SDK's server calls: URL of a function under the controller's path, and a request builder. */
public abstract class BaseNetController {
    protected final Context mContext;

    public BaseNetController(Context context) {
        mContext = context.getApplicationContext();
    }

    public abstract String getFunName();

    public String getUrl(String functionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), getFunName(), functionName);
    }

    public String getUrl(String funName, String functionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), funName, functionName);
    }

    public String getHostCommerceNew(String functionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), functionName);
    }

    public NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
