package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The app server's account calls: the WeChat user's info, binding WeChat, the user's profile. */
public interface IMainService {
    void requestWeChatUserInfo(LoginRequest request, Response.Listener<com.alibaba.fastjson.JSONObject> listener, Response.ErrorListener errorListener);

    void bindWechat(LoginRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void requestUserProfile(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** Sends each call to the app server; its answer or failure goes to the listeners. */
    class ServerService implements IMainService {
        private final Context context = AppContextHolder.getContext();

        private static JSONObject body(LoginRequest request) {
            JSONObject body = new JSONObject();
            try {
                body.put("openId", request.openId).put("unionId", request.unionId).put("accessToken", request.accessToken);
            } catch (JSONException ignored) {
            }
            return body;
        }

        @Override
        public void requestWeChatUserInfo(LoginRequest request, Response.Listener<com.alibaba.fastjson.JSONObject> listener, Response.ErrorListener errorListener) {
            ServerCall.post(context, StringDecoder.decode(""), body(request),
                    response -> listener.onResponse(com.alibaba.fastjson.JSONObject.parseObject(response.toString())), errorListener);
        }

        @Override
        public void bindWechat(LoginRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            ServerCall.post(context, StringDecoder.decode(""), body(request), listener, errorListener);
        }

        @Override
        public void requestUserProfile(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            ServerCall.post(context, StringDecoder.decode(""), new JSONObject(), listener, errorListener);
        }
    }
}
