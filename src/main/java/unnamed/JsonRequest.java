/*
 * Builds a JSON network request on top of NetRequest. A Builder collects the URL, method, body,
 * success code, retry policy and listeners, and build() hands them to the constructor.
 * createRequest wraps them in a HeaderJsonRequest whose success and error callbacks go through
 * deliverSuccess and deliverError. Those methods log at verbose level and then call mListener or
 * mErrorListener. On success, the combined mListener first gives cacheListener the JSON last
 * produced by transformJson, then gives responseListener the live response, so cachedJson links
 * the two paths.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实现接口的Json请求
 */
public final class JsonRequest extends NetRequest {

    /**
     * Both listeners are optional. A null one is skipped when a response is delivered.
     */
    private final Response.Listener<JSONObject> cacheListener;
    private final Response.Listener<JSONObject> responseListener;

    /**
     * 最近一次转换得到的Json数据
     */
    private JSONObject cachedJson;

    public JsonRequest(Builder jsonRequestBuilder) {
        super(jsonRequestBuilder.requestBuilder);
        this.responseListener = jsonRequestBuilder.responseListener;
        this.cacheListener = jsonRequestBuilder.cacheListener;
        // mListener calls the two listeners in a fixed order. cacheListener gets cachedJson, which
        // stays null unless transformJson has run. Only after that does responseListener get the
        // network response.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (cacheListener != null) {
                    cacheListener.onResponse(cachedJson);
                }
                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
            }
        };

    }

    /**
     * Logs the request and response, then delivers the response to the Listener
     * that the Request was initialized with.
     *
     * @param response Response data
     */
    private void deliverSuccess(String tag, JSONObject response) {
        // Verbose log block covering the method, URL, request body (empty text when null), tag and
        // response before delivery. It does not affect what the listener receives.
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""),
                StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
        LogUtils.logv(StringDecoder.decode(""),
                StringDecoder.decode("") + (response == null ? "" : response.toString()));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        // Normal response, call the listener.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Delivers error message to the ErrorListener that the Request was
     * initialized with.
     *
     * @param error Error details
     */
    private void deliverError(String tag, VolleyError error) {
        // Logs the same fields as deliverSuccess, but shows the error message where the response
        // would be, or empty text when error is null. The ErrorListener is then called only if one
        // was set. Otherwise the error is dropped after logging.
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""),
                StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
        LogUtils.logv(StringDecoder.decode(""),
                StringDecoder.decode("") + (error == null ? "" : error.getMessage()));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public Request<?> createRequest(final String tag, JSONObject json) {
        // Each callback captures tag, so the logs of separate requests can be told apart. The
        // request body is the json argument passed in, not mRequestData, and mSuccessCode is
        // handed on to HeaderJsonRequest.
        HeaderJsonRequest request = new HeaderJsonRequest(mMethod, mRequestUrl, json, tag,
                (response) -> deliverSuccess(tag, response), (error) -> deliverError(tag, error), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a configured policy, Volley's DefaultRetryPolicy(30000, 0, 1.0F) means a
            // 30000 ms timeout and zero retries. A slow server therefore fails once after 30
            // seconds, with no backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        //请求头
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        // When an array body was set, it is logged in place of mRequestData. Only the log differs,
        // because the request still carries json.
        if (mRequestArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""),
                    StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        return request;
    }

    @Override
    public JSONObject transformJson() {
        // Stores the parent's result before returning it, so the next successful delivery hands
        // this same object to cacheListener.
        return cachedJson = super.transformJson();
    }

    public static class Builder {

        private final NetRequestBuilder requestBuilder;

        private Response.Listener<JSONObject> cacheListener;

        private Response.Listener<JSONObject> responseListener;

        public Builder(Context context) {
            // Every setting except the two JSON listeners goes into the NetRequestBuilder. The
            // listeners stay on this Builder and are read by the JsonRequest constructor.
            requestBuilder = requestBuilder(context);
        }

        /**
         * 设置网络错误的监听
         */
        public Builder setFailListener(Response.ErrorListener listener) {
            requestBuilder.Fail(listener);
            return this;
        }

        /**
         * 设置Json请求设置
         *
         * @param json 关于请求的JSON
         */
        public Builder setJson(JSONObject json) {
            requestBuilder.Json(json);
            return this;
        }

        /**
         * 设置Json数组请求
         */
        public Builder setJsonArray(JSONArray jsonArray) {
            requestBuilder.JsonArray(jsonArray);
            return this;
        }

        /**
         * 设置请求方式
         */
        public Builder setMethod(int method) {
            requestBuilder.Method(method);
            return this;
        }

        /**
         * 设置网络请求的成功标识
         */
        public Builder setSuccessCode(int successCode) {
            requestBuilder.SuccessCode(successCode);
            return this;
        }

        /**
         * Receives the parsed network response, after any cacheListener call.
         */
        public Builder setResponseListener(Response.Listener<JSONObject> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public Builder setUrl(String url) {
            requestBuilder.Url(url);
            return this;
        }

        /**
         * Each call makes a new JsonRequest from the current settings, so the Builder can be used
         * again.
         */
        public JsonRequest build() {
            return new JsonRequest(this);
        }

        /**
         * The policy is passed to the NetRequestBuilder. createRequest falls back to its own
         * default only when mDefaultRetryPolicy is null.
         */
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.retryPolicy(retryPolicy);
            return this;
        }

        /**
         * Json请求的回调函数，与{@link #responseListener}是同个数据接口的返回，
         * {@link #cacheListener}先于{@link #responseListener}被调用，收到的是最近一次转换得到的Json数据
         */
        public Builder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            return this;
        }
    }
}
