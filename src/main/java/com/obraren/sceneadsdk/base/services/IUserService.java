package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

/** The SDK's user module: the logged-in WeChat user and the user's attribution times. */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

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
    }
}
