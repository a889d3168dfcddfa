package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.StringDecoder;

/** Server addresses of the SDK (hidden in this copy), URL building and the common "phead" request header. */
public final class NetSeverUtils {
    private NetSeverUtils() {
    }

    public static String getBaseHost() {
        return StringDecoder.decode("");
    }

    public static String getHost3() {
        return StringDecoder.decode("");
    }

    public static String getHostSdkYingzhong() {
        return StringDecoder.decode("");
    }

    public static String getHostCommerceNew() {
        return StringDecoder.decode("");
    }

    public static String getUrl(String host, String funName, String functionName) {
        return host + funName + "/" + functionName;
    }

    public static String getAndroidId(Context context) {
        return Machine.getAndroidId(context);
    }

    /** Product, device and app facts that every request carries. */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("prdid", SceneAdSdk.getPrdid());
            phead.put("deviceid", Machine.getAndroidId(context));
            phead.put("version", AppUtils.getAppVersionName());
            phead.put("versioncode", AppUtils.getAppVersionCode());
            phead.put("sysversion", Build.VERSION.RELEASE);
            phead.put("phone", Build.MODEL);
            phead.put("net", NetworkTypeHelper.getNetworkTypeName(context));
        } catch (JSONException ignored) {
        }
        return phead;
    }

    /** The parameters as a JSON object with the common "phead" added. */
    public static JSONObject parseParamJsonObject(JSONObject params) {
        JSONObject json = params == null ? new JSONObject() : params;
        try {
            json.put("phead", getPheadJson(SceneAdSdk.getApplication()));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
