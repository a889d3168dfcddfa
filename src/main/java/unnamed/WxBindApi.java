package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK server's WeChat bind call. */
public class WxBindApi {
    private final Context context;

    public WxBindApi(Context context) {
        this.context = context;
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("iconUrl", iconUrl).put("nickName", nickName).put("openId", openId).put("unionId", unionId);
        } catch (JSONException ignored) {
        }
        ServerCall.post(context, StringDecoder.decode(""), body, listener, errorListener);
    }
}
