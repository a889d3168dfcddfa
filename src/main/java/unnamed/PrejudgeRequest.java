package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Attribution calls to the server: the secondary pre-judge, stage reports and the host's custom events. */
public class PrejudgeRequest extends BaseNetController {
    private static final String TAG = "PrejudgeRequest";

    public PrejudgeRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void requestStage(int stage) {
        JSONObject json = new JSONObject();
        try {
            json.put("stage", stage);
        } catch (JSONException ignored) {
        }
        post(StringDecoder.decode(""), json, response -> LogUtils.logd(TAG, "stage " + stage + " reported"),
                error -> LogUtils.loge(TAG, "stage " + stage + " failed: " + error));
    }

    public void reportCustomize(int configId, String eventTime) {
        JSONObject json = new JSONObject();
        try {
            json.put("configId", configId);
            json.put("eventTime", eventTime);
        } catch (JSONException ignored) {
        }
        post(StringDecoder.decode(""), json, response -> LogUtils.logd(TAG, "event " + configId + " reported"),
                error -> LogUtils.loge(TAG, "event " + configId + " failed: " + error));
    }

    private void post(String function, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(function)).Json(json).Method(Request.Method.POST).Success(listener).Fail(errorListener).build().request();
    }
}
