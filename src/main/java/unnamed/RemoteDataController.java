/*
 * Sends a GET for data keyed by platform. On success it forwards the JSON to the caller's listener
 * and caches the JSON text through ResponseStore. The controller itself is the Volley success
 * listener, so the caller's listener is kept in a field, and each new request replaces it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 请求远程数据，并把返回结果保存下来
 */
public class RemoteDataController extends BaseNetController implements Response.Listener<JSONObject> {

    private final String tag = getClass().getSimpleName();
    private Response.Listener<JSONObject> callback;

    public RemoteDataController(Context context) {
        super(context);
    }

    /**
     * 按平台请求数据
     */
    public void requestData(int platform, Response.Listener<JSONObject> listener, Response.ErrorListener missListener) {
        // Only one listener is held, so if requestData is called again before the first reply,
        // both replies go to the newer listener.
        this.callback = listener;
        String url = getUrl(StringDecoder.decode("")) + StringDecoder.decode("") + platform;
        try {
            final JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(this).Fail(missListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e);
            e.printStackTrace();
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public void onResponse(JSONObject data) {
        if (callback != null) {
            callback.onResponse(data);
        }
        // A null response is not cached, but the caller's listener has already been called with
        // null.
        String configJson = data == null ? "" : data.toString();
        if (!TextUtils.isEmpty(configJson)) {
            ResponseStore.getInstance(mContext).save(configJson);
        }
    }
}
