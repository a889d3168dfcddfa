/*
 * Keeps the current login result and the bind flags, and sends login and user requests through
 * WxLoginClient. Login responses are parsed with fastjson into WxUserLoginResult; a nonzero ctime
 * from them is kept in memory and written to MMKV, as is a remote ctime set by the caller.
 * fetchLoginResult shares one in-flight request among callers by queueing their listeners, and
 * both completion paths clear the queues so the next call starts a new request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import lombok.Getter;

public class WxLoginManager {

    /**
     * The writes use these constants, while the constructor reads with its own separate decode
     * calls.
     */
    private static final String STORE_NAME = StringDecoder.decode("");
    private static final String KEY_CTIME = StringDecoder.decode("");
    private static final String KEY_REMOTE_CTIME = StringDecoder.decode("");

    @Getter
    private WxUserLoginResult loginResult;

    private final WxLoginClient requestClient;
    /**
     * Copy-on-write lists let listeners be added while a notification loop iterates over them.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    @Getter
    private long ctime;
    private long remoteCtime;

    @Getter
    private boolean bindAli;

    @Getter
    private boolean bindWeixin;

    public WxLoginManager(Context context) {
        requestClient = new WxLoginClient(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        // Stored values are read once here; MMKV's decodeLong returns 0 for a missing key, which
        // getCtime2 treats as no remote value.
        MMKV kv = MmkvFactory.create(StringDecoder.decode(""));
        ctime = kv.decodeLong(StringDecoder.decode(""));
        remoteCtime = kv.decodeLong(StringDecoder.decode(""));
    }

    private void handleLoginResult(JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        // This only ever sets bindWeixin to true; a result without the flag leaves an earlier true
        // in place.
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
    }

    private void handleLoginResponseWithListener(Response.Listener<WxUserLoginResult> listener, JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }

    /**
     * Unlike the two handlers above, this sets both bind flags from the result either way, updates
     * the server time and reports attribution as ready, then passes the result, possibly null, to
     * every queued success listener.
     */
    private void notifyLoginSuccess(JSONObject response) {
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            AttributionManager.getInstance().onExternalReady(true);
            bindWeixin = loginResult.isBindWeixinFlag();
            bindAli = loginResult.isBindAliFlag();
            Clock.setServerTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
        }
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // Clearing both lists ends the in-flight batch, because fetchLoginResult uses empty lists
        // to decide whether to start a new request.
        successListeners.clear();
        errorListeners.clear();
    }

    private void notifyLoginFailure(VolleyError error) {
        // On failure, attribution is told false before the queued error listeners run.
        AttributionManager.getInstance().onExternalReady(false);
        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    private void saveCtime(long ctime) {
        // Zero means no value, so neither memory nor storage is overwritten; a response with ctime
        // 0 keeps the previously stored time.
        if (ctime == 0) {
            return;
        }
        this.ctime = ctime;
        MMKV kv = MmkvFactory.create(STORE_NAME);
        kv.encode(KEY_CTIME, this.ctime);
    }

    public void setRemoteCtime(long remoteCtime) {
        if (remoteCtime == 0) {
            return;
        }
        this.remoteCtime = remoteCtime;
        MMKV kv = MmkvFactory.create(STORE_NAME);
        kv.encode(KEY_REMOTE_CTIME, this.remoteCtime);
    }

    /**
     * Prefers the remote ctime when it is positive; for example, remote 0 and local 1700 return
     * 1700.
     */
    public long getCtime2() {
        return remoteCtime > 0 ? remoteCtime : ctime;
    }

    public void requestWxLogin(String avatar, String nickName, String openId, String unionId) {
        // Once bound, no further login request is sent; an accepted request only updates state and
        // has no caller listener.
        if (bindWeixin) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }
        requestClient.loginWithWx(avatar, nickName, openId, unionId,
                response -> handleLoginResult(response),
                volleyError -> LogUtils.loge(null, StringDecoder.decode("") + volleyError.getMessage()));
    }

    public void loginWithWxResult(WxLoginResult result, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A null result fails at once through errorListener without any network call.
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        String avatar = "";
        String nickName = "";
        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        // Missing user info sends an empty avatar and nickname.
        if (userInfo != null) {
            avatar = userInfo.getIconUrl();
            nickName = userInfo.getNickName();
        }
        requestClient.loginWithWx(avatar, nickName, result.getOpenId(), result.getUnionId(),
                response -> handleLoginResponseWithListener(listener, response),
                volleyError -> {
                    LogUtils.loge(null, StringDecoder.decode("") + volleyError.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(volleyError);
                    }
                });
    }

    public void fetchLoginResult(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        // A cached result answers immediately, so later calls never refresh it from the server.
        if (loginResult != null) {
            if (successListener != null) {
                successListener.onResponse(loginResult);
            }
            return;
        }
        // Only a caller that finds both queues empty starts fetchLoginInfo; callers arriving
        // before it completes are queued and answered by the same response, and null listeners are
        // stored but skipped when notifying.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            requestClient.fetchLoginInfo(response -> notifyLoginSuccess(response), volleyError -> notifyLoginFailure(volleyError));
        } else {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            LogUtils.logi(null, StringDecoder.decode(""));
        }
    }

    /**
     * Parses the user response for the caller without storing it in loginResult or changing any
     * flag.
     */
    public void fetchRemoteUser(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        requestClient.fetchUserInfo(response -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
            }
        }, volleyError -> {
            if (errorListener != null) {
                LogUtils.logw(null, StringDecoder.decode("") + volleyError.getMessage());
                errorListener.onErrorResponse(volleyError);
            }
        });
    }

    public void bindAliUser(String userId) {
        // Updates the cached result and bindAli only when a result exists and the id is non-empty;
        // this method sends nothing to the server.
        if (!TextUtils.isEmpty(userId) && loginResult != null) {
            loginResult.setAliUserId(userId);
            loginResult.setBindAliFlag(true);
            bindAli = true;
        }
    }

    public void requestWithValue(String fieldValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Without a login result, errorListener is called directly and no request is made.
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), fieldValue);
        requestClient.request(map, listener, errorListener);
    }

    /**
     * Like requestWithValue, this sends a one-entry map holding fieldValue under a decoded key.
     */
    public void requestWithParam(String fieldValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), fieldValue);
        requestClient.request(map, listener, errorListener);
    }
}
