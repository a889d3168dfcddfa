/*
 * Sends a user's WeChat profile to the bind API and reports each outcome as a WxBindResult to the
 * caller's listener. bind rejects a null profile or an already-bound state immediately, without a
 * network call. Otherwise the request's success path goes through handleBindResponse, which marks
 * the manager bound on code 0, and its error path builds a failed result. The bound flag is
 * per-instance state that isBound reads back.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.json.JSONObject;

public class WxBindManager {

    /**
     * Created lazily by getInstance; the public constructor can still make other instances, each
     * with its own bound flag.
     */
    private static WxBindManager instance;
    private final WxBindApi bindApi;
    // 是否绑定成功
    private boolean bound;

    public WxBindManager(Context context) {
        bindApi = new WxBindApi(context);
        bound = false;
    }

    public static WxBindManager getInstance(){
        // The first call creates the instance with the context from BaseApplicationProxy; later
        // calls return that same instance.
        if (instance == null){
            instance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return instance;
    }


    public void bind(WxUserInfo userInfo, final Response.Listener<WxBindResult> listener){

        // Both early returns answer synchronously with code -1 and success false, and skip the
        // request.
        if (userInfo == null){
            if (listener != null){
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }

        // Once a bind has succeeded, further calls are refused without contacting the server.
        if (bound) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }

        bindApi.bindWx(userInfo.getIconUrl(), userInfo.getNickName(), userInfo.getOpenId(), userInfo.getUnionId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleBindResponse(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null){
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(false);

                    NetworkResponse errorResponse = error.networkResponse;
                    if (errorResponse != null){
                        result.setCode(errorResponse.statusCode);
                    }

                    // A failure must not carry code 0, the success code. With no network response,
                    // or a status of 0, the code becomes -1, so a timeout gives -1 and an HTTP 500
                    // gives 500.
                    if (result.getCode() == 0){
                        result.setCode(-1);
                    }

                    result.setMsg(error.getMessage());

                    listener.onResponse(result);
                }

                LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
            }
        });

    }

    private void handleBindResponse(Response.Listener<WxBindResult> listener, JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);
        // The response is parsed into WxBindResult with fastjson; only code 0 sets success and the
        // bound flag, and nothing in this class sets bound back to false.
        WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);

        if (result != null) {
            if (result.getCode() == 0){
                result.setSuccess(true);
                bound = true;
            }
        }

        // The listener receives the parsed result as is, including a non-zero code or a null
        // result.
        if (listener != null){
            listener.onResponse(result);
        }
    }

    /**
     * 是否绑定成功
     * @return true: 绑定成功
     *          false: 未绑定或绑定失败
     */
    public boolean isBound(){
        return bound;
    }
}
