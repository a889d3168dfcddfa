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
        this.requestBody = requestBody.toString();
        initConfig();
    }

    public SecureJsonRequest(int method, String url, @Nullable JSONObject requestBody, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.url = url;
        this.requestBody = requestBody == null ? null : requestBody.toString();
        initConfig();
    }

    public static CommonServerErrorEx buildServerError(String url, String payload, JSONObject response, JSONObject body, int statusCode) {
        int statusCode2 = body.optInt(StringFog.decrypt(""));
        final String errMsg = body.optString(StringFog.decrypt(""));

        if (statusCode2 == 4) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingleToast(AppContextHolder.getContext(), errMsg);
                }
            });
        }

        CommonServerErrorEx error = new CommonServerErrorEx(StringFog.decrypt("") + body.toString());
        error.setStatus(statusCode);
        error.setErrorCode(statusCode2);
        error.setMessage(errMsg);
        return error;
    }

    private void initConfig() {
        context = CommonApp.getInstance().getContext();
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0.0F));
    }

    // 响应中有嵌套的状态对象时按状态码和错误码判断，否则按布尔标志判断
    @Override
    public void deliverResponse(JSONObject response) {
        DebugLog.debugWithTag(StringFog.decrypt(""),
                StringFog.decrypt("") + this.url + StringFog.decrypt("") + this.requestBody + "\n "
                        + response.toString());
        try {
            JSONObject body = response.optJSONObject(StringFog.decrypt(""));

            if (body != null) {
                int statusCode = body.optInt(StringFog.decrypt(""));
                int errorCode = body.optInt(StringFog.decrypt(""), 0);

                DebugLog.debugWithTag(StringFog.decrypt(""), this.url);
                DebugLog.debugWithTag(StringFog.decrypt(""), this.requestBody);
                DebugLog.debugWithTag(StringFog.decrypt(""), response.toString());

                if (statusCode == 1 && errorCode == 0) {
                    // 状态码为1表示成功
                    super.deliverResponse(response);
                } else {
                    super.deliverError(buildServerError(this.url, this.requestBody, response, body, statusCode));
                }
            } else if (response.optBoolean(StringFog.decrypt(""))){
                super.deliverResponse(response);
            } else {
                int statusCode = response.optInt(StringFog.decrypt(""));
                int errorCode = response.optInt(StringFog.decrypt(""));
                String errMsg = response.optString(StringFog.decrypt(""));

                CommonServerError error = new CommonServerError(response.toString());
                error.setErrorCode(statusCode);
                error.setErrorCode(errorCode == 0 ? statusCode : errorCode);
                error.setMessage(errMsg);

                super.deliverError(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    private boolean encrypted = false;

    private String url;

    private String requestBody;

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        DebugLog.debugWithTag(StringFog.decrypt(""),
                StringFog.decrypt("") +
                        error.getMessage() + "   " + this.url);
    }

    @Override
    public String getBodyContentType() {
        if (encrypted) {
            return StringFog.decrypt("") + getParamsEncoding();
        }

        return StringFog.decrypt("") + getParamsEncoding();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerMapStr = new HashMap<>();

        String deviceInfoHeader = ReportPayloads.buildDeviceInfo(context).toString();

        if (DebugConfig.isDebug()) {
            LogUtils.printLog(StringFog.decrypt("") + deviceInfoHeader);
        }

        headerMapStr.put(StringFog.decrypt(""), deviceInfoHeader);

        return headerMapStr;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String content = SizeFormatter.bytesToString(response.data);

            if (response.headers != null
                    && response.headers.get(StringFog.decrypt("")) != null
                    && response.headers.get(StringFog.decrypt("")).startsWith(StringFog.decrypt("")))  {

                byte[] sourceData = Base64.decode(content.getBytes(), Base64.DEFAULT);

                byte[] decodeData = CipherUtils.decrypt(sourceData, StringFog.decrypt("").getBytes());

                content = new String(decodeData);
            }

            return Response.success(new JSONObject(content), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }
}
