/*
 * Sends JSON requests through Volley and decides success from the server's JSON rather than from
 * the HTTP status. Each request carries a device-info header and a 10-second timeout with no
 * retries. parseNetworkResponse decrypts the body when a response header marks it. deliverResponse
 * then routes the parsed JSON either to the listener or, as a CommonServerError or
 * CommonServerErrorEx, to the error listener. setEncrypted changes only the declared content type.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.net.CommonServerError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecureJsonRequest extends JsonObjectRequest {

    public static final int FLAG_ENCRYPTED = 1;
    private Context context;

    public SecureJsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        this.url = url;
        // The body is kept as text only for the debug logs.
        this.requestBody = requestBody == null ? null : requestBody.toString();
        initConfig();
    }

    public SecureJsonRequest(int method, String url, @Nullable JSONObject requestBody, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.url = url;
        this.requestBody = requestBody == null ? null : requestBody.toString();
        initConfig();
    }

    /**
     * Turns a nested status object into a CommonServerErrorEx, with statusCode as the status and
     * the object's own code field as the error code. When that code is 4, it also shows the
     * message as a toast on the main thread.
     */
    public static CommonServerErrorEx buildServerError(String url, String payload, JSONObject response, JSONObject body, int statusCode) {
        int statusCode2 = body.optInt(StringDecoder.decrypt(""));
        final String errMsg = body.optString(StringDecoder.decrypt(""));

        if (statusCode2 == 4) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingleToast(AppContextHolder.getContext(), errMsg);
                }
            });
        }

        CommonServerErrorEx error = new CommonServerErrorEx(StringDecoder.decrypt("") + body.toString());
        error.setStatus(statusCode);
        error.setErrorCode(statusCode2);
        error.setMessage(errMsg);
        return error;
    }

    private void initConfig() {
        context = CommonApp.getInstance().getContext();
        // DefaultRetryPolicy(10000, 0, 0f): each attempt times out after 10 seconds, with zero
        // retries, so the backoff multiplier never applies.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0.0F));
    }

    // 响应中有嵌套的状态对象时按状态码和错误码判断，否则按布尔标志判断
    @Override
    public void deliverResponse(JSONObject response) {
        DebugLog.debugWithTag(StringDecoder.decrypt(""),
                StringDecoder.decrypt("") + this.url + StringDecoder.decrypt("") + this.requestBody + "\n "
                        + response.toString());
        try {
            JSONObject body = response.optJSONObject(StringDecoder.decrypt(""));

            // Handles three shapes: a nested object judged by its status and error codes,
            // otherwise a boolean flag at the top level, otherwise a top-level error.
            if (body != null) {
                int statusCode = body.optInt(StringDecoder.decrypt(""));
                int errorCode = body.optInt(StringDecoder.decrypt(""), 0);

                DebugLog.debugWithTag(StringDecoder.decrypt(""), this.url);
                DebugLog.debugWithTag(StringDecoder.decrypt(""), this.requestBody);
                DebugLog.debugWithTag(StringDecoder.decrypt(""), response.toString());

                // Success requires status 1 and error code 0, where a missing error code counts as
                // 0; for example, status 1 with error code 3 goes to buildServerError.
                if (statusCode == 1 && errorCode == 0) {
                    // 状态码为1表示成功
                    super.deliverResponse(response);
                } else {
                    // super.deliverError is called directly, so this class's deliverError override
                    // and its log line are bypassed for these errors.
                    super.deliverError(buildServerError(this.url, this.requestBody, response, body, statusCode));
                }
            } else if (response.optBoolean(StringDecoder.decrypt(""))){
                super.deliverResponse(response);
            } else {
                int statusCode = response.optInt(StringDecoder.decrypt(""));
                int errorCode = response.optInt(StringDecoder.decrypt(""));
                String errMsg = response.optString(StringDecoder.decrypt(""));

                CommonServerError error = new CommonServerError(response.toString());
                error.setErrorCode(statusCode);
                // Falls back to the status code when the error code is 0 or missing; for example,
                // status 500 with no error code gives 500.
                error.setErrorCode(errorCode == 0 ? statusCode : errorCode);
                error.setMessage(errMsg);

                super.deliverError(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during classification, including one thrown by listener code inside
            // super.deliverResponse, becomes a ParseError for the error listener.
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * Read by getBodyContentType when Volley sends the request, so it must be set before the
     * request goes out.
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    private boolean encrypted = false;

    private String url;

    private String requestBody;

    @Override
    public void deliverError(VolleyError error) {
        // Passes the error on first and then logs it; error must be non-null because getMessage is
        // called on it.
        super.deliverError(error);

        DebugLog.debugWithTag(StringDecoder.decrypt(""),
                StringDecoder.decrypt("") +
                        error.getMessage() + "   " + this.url);
    }

    @Override
    public String getBodyContentType() {
        // Both branches append the charset from getParamsEncoding to a prefix.
        if (encrypted) {
            return StringDecoder.decrypt("") + getParamsEncoding();
        }

        return StringDecoder.decrypt("") + getParamsEncoding();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call holding only the device-info header; headers from the base
        // class are not included.
        Map<String, String> headerMapStr = new HashMap<>();

        String deviceInfoHeader = ReportPayloads.buildDeviceInfo(context).toString();

        if (DebugConfig.isDebug()) {
            LogUtils.log(StringDecoder.decrypt("") + deviceInfoHeader);
        }

        headerMapStr.put(StringDecoder.decrypt(""), deviceInfoHeader);

        return headerMapStr;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String content = SizeFormatter.bytesToString(response.data);

            // The body is decrypted only when the checked header is present and begins with the
            // expected prefix; otherwise the text is parsed as it is.
            if (response.headers != null
                    && response.headers.get(StringDecoder.decrypt("")) != null
                    && response.headers.get(StringDecoder.decrypt("")).startsWith(StringDecoder.decrypt("")))  {

                // The text is Base64-decoded, then passed to CipherUtils.decrypt with a key from
                // StringDecoder; new String uses the platform default charset.
                byte[] sourceData = Base64.decode(content.getBytes(), Base64.DEFAULT);

                byte[] decodeData = CipherUtils.decrypt(sourceData, StringDecoder.decrypt("").getBytes());

                content = new String(decodeData);
            }

            // Cache metadata comes from the response headers through HttpHeaderParser.
            return Response.success(new JSONObject(content), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (Exception e) {
            e.printStackTrace();
            // Base64, decryption and JSON failures all become a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}
