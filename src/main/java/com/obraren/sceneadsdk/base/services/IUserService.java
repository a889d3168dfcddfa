package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServerCall;
import unnamed.StringDecoder;
import unnamed.UserEvent;

/** The SDK's user module: the logged-in WeChat user and the user's attribution times. */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void addCoin(int coinType, int coin, String remark, Response.Listener<JSONObject> listener);

    void subtractCoin(int coinType, int coin, String remark);

    void getUserInfoFromNet(Response.Listener<JSONObject> listener);

    void addJddFirstCoin(SceneAdPath path);

    /** The user module of this app: no WeChat login through the SDK; the attribution time kept in preferences. */
    class DefaultService implements IUserService {
        private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), "scene_user");

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public long getUserAttributionTime() {
            return prefs.getLong("attribution_time");
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
            prefs.putLong("attribution_time", time);
        }

        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            errorListener.onErrorResponse(new VolleyError("no WeChat user to bind the AID to"));
        }

        /** Sends a coin change to the user server; its answer (the user's coins) goes out as a UserEvent. */
        private void changeCoin(int coinType, int coin, String remark, Response.Listener<JSONObject> listener) {
            JSONObject body = new JSONObject();
            try {
                body.put("coinType", coinType).put("coin", coin).put("remark", remark);
            } catch (JSONException ignored) {
            }
            ServerCall.post(SceneAdSdk.getApplication(), StringDecoder.decode(""), body, response -> {
                EventBus.getDefault().post(new UserEvent(12, JSON.parseObject(response.toString(), UserInfoBean.class)));
                if (listener != null) {
                    listener.onResponse(response);
                }
            }, error -> LogUtils.loge(null, "coin change failed: " + error));
        }

        @Override
        public void addCoin(int coinType, int coin, String remark, Response.Listener<JSONObject> listener) {
            changeCoin(coinType, coin, remark, listener);
        }

        @Override
        public void subtractCoin(int coinType, int coin, String remark) {
            changeCoin(coinType, -coin, remark, null);
        }

        @Override
        public void getUserInfoFromNet(Response.Listener<JSONObject> listener) {
            ServerCall.post(SceneAdSdk.getApplication(), StringDecoder.decode(""), new JSONObject(), response -> {
                EventBus.getDefault().post(new UserEvent(2, JSON.parseObject(response.toString(), UserInfoBean.class)));
                if (listener != null) {
                    listener.onResponse(response);
                }
            }, error -> LogUtils.loge(null, "user info request failed: " + error));
        }

        @Override
        public void addJddFirstCoin(SceneAdPath path) {
            JSONObject body = new JSONObject();
            try {
                body.put("entrance", path.getActivityEntrance()).put("source", path.getActivitySource());
            } catch (JSONException ignored) {
            }
            ServerCall.post(SceneAdSdk.getApplication(), StringDecoder.decode(""), body,
                    response -> EventBus.getDefault().post(new UserEvent(12, JSON.parseObject(response.toString(), UserInfoBean.class))),
                    error -> LogUtils.loge(null, "first coin request failed: " + error));
        }
    }
}
