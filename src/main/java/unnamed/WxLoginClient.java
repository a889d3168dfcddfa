package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The SDK server's WeChat account calls: login with WeChat, the login and user info, and other account requests. */
public class WxLoginClient {
    private final Context context;

    public WxLoginClient(Context context) {
        this.context = context;
    }

    public void loginWithWx(String avatar, String nickName, String openId, String unionId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("iconUrl", avatar).put("nickName", nickName).put("openId", openId).put("unionId", unionId);
        } catch (JSONException ignored) {
        }
        ServerCall.post(context, StringDecoder.decode(""), body, listener, errorListener);
    }

    public void fetchLoginInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerCall.post(context, StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerCall.post(context, StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void request(Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerCall.post(context, StringDecoder.decode(""), new JSONObject(params), listener, errorListener);
    }
}
