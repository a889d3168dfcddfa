package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the SDK server for the plugin list of an ad id. */
public class PluginListApi extends BaseNetController {
    public PluginListApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public Context getContext() {
        return mContext;
    }

    public void requestList(int adId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put("adId", adId);
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(json).Method(Request.Method.POST).Success(listener).Fail(errorListener).build().request();
    }
}
