package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsonRequest;
import unnamed.VolleyManager;

/** A JSON request of the SDK: URL, method, body with the common "phead" and listeners, sent on the Volley queue. */
public class NetRequest {
    protected final Context mContext;
    protected final String mRequestUrl;
    protected final JSONObject mRequestData;
    protected final JSONArray mRequestArray;
    protected final int mMethod;
    protected final int mSuccessCode;
    protected final DefaultRetryPolicy mDefaultRetryPolicy;
    protected Response.Listener<JSONObject> mListener;
    protected final Response.ErrorListener mErrorListener;

    public NetRequest(NetRequestBuilder builder) {
        mContext = builder.context;
        mRequestUrl = builder.url;
        mRequestData = builder.json;
        mRequestArray = builder.jsonArray;
        mMethod = builder.method;
        mSuccessCode = builder.successCode;
        mDefaultRetryPolicy = builder.retryPolicy;
        mListener = builder.success;
        mErrorListener = builder.fail;
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        return new NetRequestBuilder(context);
    }

    public static NetRequestBuilder builder(Context context) {
        return new NetRequestBuilder(context);
    }

    /** The body sent: the caller's JSON (or array under "data") with the common "phead". */
    public JSONObject transformJson() {
        try {
            JSONObject json = mRequestData == null ? new JSONObject() : new JSONObject(mRequestData.toString());
            if (mRequestArray != null) {
                json.put("data", mRequestArray);
            }
            json.put("phead", NetSeverUtils.getPheadJson(mContext));
            return json;
        } catch (JSONException e) {
            return mRequestData;
        }
    }

    public Request<?> createRequest(String tag, JSONObject json) {
        BaseJsonRequest request = new BaseJsonRequest(mMethod, mRequestUrl, json, tag, mListener, mErrorListener, mSuccessCode);
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy : new DefaultRetryPolicy(10000, 0, 1.0F));
        return request;
    }

    public void request() {
        VolleyManager.getRequestQueue(mContext).add(createRequest(mRequestUrl, transformJson()));
    }

    public void execute() {
        request();
    }

    /** Builder of a NetRequest; the SDK's callers spell its setters two ways. */
    public static class NetRequestBuilder {
        final Context context;
        String url;
        JSONObject json;
        JSONArray jsonArray;
        int method = Request.Method.POST;
        int successCode;
        DefaultRetryPolicy retryPolicy;
        Response.Listener<JSONObject> success;
        Response.ErrorListener fail;

        NetRequestBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequestBuilder url(String url) {
            return Url(url);
        }

        public NetRequestBuilder json(JSONObject json) {
            return Json(json);
        }

        public NetRequestBuilder body(JSONObject json) {
            return Json(json);
        }

        public NetRequestBuilder method(int method) {
            return Method(method);
        }

        public NetRequestBuilder success(Response.Listener<JSONObject> success) {
            return Success(success);
        }

        public NetRequestBuilder onSuccess(Response.Listener<JSONObject> success) {
            return Success(success);
        }

        public NetRequestBuilder fail(Response.ErrorListener fail) {
            return Fail(fail);
        }

        public NetRequestBuilder onError(Response.ErrorListener fail) {
            return Fail(fail);
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
