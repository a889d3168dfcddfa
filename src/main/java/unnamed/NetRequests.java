/*
 * Sends signed, encoded JSON requests through one shared OkHttp client and reports the outcome to
 * Volley-style listeners. request() takes header JSON from NetSeverUtils, adds a timestamp and a
 * sign computed by EncodeUtils, and sends the result as a single header. When params are given it
 * wraps them under one key and posts the encoded text, then enqueues the call asynchronously. The
 * OkHttp callback decodes the body and treats error code 0 as success and any other code as a
 * QuavafenServerError. Each outcome is posted to the UI thread, where the matching log routine
 * runs before the listener is called.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequests {
    /**
     * Created lazily by getClient() and then reused for every request, so the connection pool and
     * settings are shared.
     */
    private static OkHttpClient client;
    public static final String TAG = StringDecoder.decode("");

    /**
     * Called from the response callbacks on the UI thread; all work happens in logFailureDetails.
     */
    public static void logFailure(Call call,
                                  String str,
                                  JSONObject jSONObject,
                                  Exception exc) {
        logFailureDetails(call, str, jSONObject, exc);
    }


    //---------------------------------------------------------------------------


    public static void logSuccess(Call call,
                                  String str,
                                  JSONObject jSONObject,
                                  JSONObject data) {
        // Called for both error-code-0 and non-zero-code responses, because in both cases a parsed
        // response body exists to log.
        logSuccessDetails(call, str, jSONObject, data);
    }

    //---------------------------------------------------------------------------


    public static OkHttpClient getClient() {
        // Built on first use with a 30-second connect timeout, the HttpEventListeners factory and
        // retry on connection failure; later calls return the same instance.
        if(client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(HttpEventListeners.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return client;
    }


    //---------------------------------------------------------------------------


    private static void logFailureDetails(@NonNull Call call,
                                          String headerJson,
                                          JSONObject param,
                                          Exception exception) {
        // Returning before call.request() is read means no log strings are built while logging is
        // disabled.
        if(!LogUtils.isLogEnable()) {
            return;
        }
        String logTag = TAG;
        LogUtils.logv(logTag, StringDecoder.decode(""));
        LogUtils.logv(logTag, StringDecoder.decode(""));

        Request request = call.request();
        LogUtils.logv(logTag, StringDecoder.decode("") + request.method());
        LogUtils.logv(logTag, StringDecoder.decode("") + request.url());
        LogUtils.logv(logTag, StringDecoder.decode("") + (null == param ? "" : param.toString()));
        LogUtils.logv(logTag, StringDecoder.decode("") + headerJson);
        // If the exception has no message, string concatenation writes the text null.
        LogUtils.logv(logTag, StringDecoder.decode("") + exception.getMessage());
        LogUtils.logv(logTag, StringDecoder.decode(""));
    }

    //---------------------------------------------------------------------------


    public static void request(Context context,
                               final String urlString,
                               final JSONObject params,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {

        final JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {

            // The timestamp is added before the sign is computed, so the sign covers the timestamp
            // but not itself; a JSONException is swallowed and the request still goes out with
            // whatever fields were added.
            pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String enSign = EncodeUtils.generateSign(pheadJson);
            pheadJson.put(StringDecoder.decode(""), enSign);
        } catch(JSONException ignored) {
        }
        final String headerJson = pheadJson.toString();
        Headers.Builder headers = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the header value, which
        // Headers.Builder.add would reject with an exception.
        headers.addUnsafeNonAscii(StringDecoder.decode(""), headerJson);

        Request.Builder builder = new Request.Builder();
        builder.url(urlString).headers(headers.build());

        // With null params no body is set, and Request.Builder sends a GET; otherwise the request
        // becomes a POST.
        if(null != params) {
            JSONObject requestJson = new JSONObject();
            try {
                // The caller's params are nested under one key of a new wrapper object, and only
                // the wrapper is encoded.
                requestJson.put(StringDecoder.decode(""), params);
            } catch(Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse(StringDecoder.decode("")), EncodeUtils.encode(
                            requestJson.toString()));

            builder.post(body);
        }

        Request request = builder.build();

        OkHttpClient client = NetRequests.getClient();


        Call call = client.newCall(request);
        // enqueue returns at once, and the callbacks run on OkHttp worker threads; each one hops
        // to the UI thread before touching listeners.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call,
                                  @NonNull final IOException e) {
                // With no error listener, a network failure is neither logged nor reported.
                if(null != errorListener) {
                    ThreadUtils.runInUIThread(() -> {
                        logFailure(call, headerJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }

            }

            @Override
            public void onResponse(@NonNull final Call call,
                                   @NonNull okhttp3.Response response) {

                try {
                    ResponseBody body = response.body();
                    if(null != body) {
                        //获取返回
                        String str = body.string();
                        // The whole body is read as text and decoded by EncodeUtils before JSON
                        // parsing; a decode or parse failure goes to the catch block below.
                        JSONObject jsonObject = new JSONObject(EncodeUtils.decode(str));
                        // optInt returns 0 when the key is missing, so a response without the code
                        // field is treated as success.
                        int errCode = jsonObject.optInt(
                                StringDecoder.decode(""));
                        if(errCode == 0) {
                            //请求结束回调
                            if(listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logSuccess(call, headerJson, params, jsonObject);
                                    // The listener receives only the nested object under one key;
                                    // optJSONObject gives null if it is absent or not an object.
                                    listener.onResponse(jsonObject.optJSONObject(
                                            StringDecoder.decode("")));
                                });
                            }
                        } else {
                            String msg = jsonObject.optString(
                                    StringDecoder.decode(""));
                            // A non-zero code is turned into a QuavafenServerError that carries
                            // the code and the server message, and it goes to the error listener.
                            QuavafenServerError throwable = new QuavafenServerError();
                            throwable.setErrorCode(errCode);
                            throwable.setMessage(msg);
                            if(null != errorListener) {
                                ThreadUtils.runInUIThread(() -> {
                                    logSuccess(call, headerJson, params, jsonObject);
                                    errorListener.onErrorResponse(throwable);
                                });
                            }
                        }
                    } else {
                        // A response with no body is reported as a ParseError wrapping a
                        // NullPointerException, with the stack trace copied so the error points
                        // here.
                        NullPointerException pointerException = new NullPointerException(
                                StringDecoder.decode(
                                        ""));
                        VolleyError volleyError = new ParseError(pointerException);
                        volleyError.setStackTrace(pointerException.getStackTrace());
                        if(null != errorListener) {
                            ThreadUtils.runInUIThread(() -> {
                                logFailure(call, headerJson, params, pointerException);
                                errorListener.onErrorResponse(volleyError);
                            });
                        }
                    }


                } catch(Exception ex) {
                    // Any exception while reading, decoding or parsing, including a JSONException,
                    // is wrapped as a ParseError for the error listener.
                    if(LogUtils.isLogEnable()) {
                        ex.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(ex);
                    volleyError.setStackTrace(ex.getStackTrace());
                    if(null != errorListener) {
                        ThreadUtils.runInUIThread(() -> {
                            logFailure(call, headerJson, params, ex);
                            errorListener.onErrorResponse(volleyError);
                        });
                    }
                }
            }
        });
    }


    //---------------------------------------------------------------------------


    /**
     * 记录日志
     */
    private static void logSuccessDetails(@NonNull Call call,
                                          String headerJson,
                                          JSONObject param,
                                          JSONObject data) {
        // Same guard and field order as logFailureDetails, except that the parsed response is
        // logged instead of an exception message.
        if(!LogUtils.isLogEnable()) {
            return;
        }
        String logTag = TAG;

        LogUtils.logv(logTag, StringDecoder.decode(""));
        LogUtils.logv(logTag, StringDecoder.decode(""));

        Request request = call.request();
        LogUtils.logv(logTag, StringDecoder.decode("") + request.method());
        LogUtils.logv(logTag, StringDecoder.decode("") + request.url());
        LogUtils.logv(logTag, StringDecoder.decode("") + (null == param ? "" : param.toString()));
        LogUtils.logv(logTag, StringDecoder.decode("") + headerJson);
        LogUtils.logv(logTag, StringDecoder.decode("") + data);
        LogUtils.logv(logTag, StringDecoder.decode(""));
    }
}
