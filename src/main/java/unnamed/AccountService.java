package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The user's account in this app: the kept user info, WeChat login and binding, phone binding, server login. */
public class AccountService {
    private WxLoginManager wxLoginManager;

    public UserInfoBean getUserInfo() {
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        return userInfo != null ? userInfo : new UserInfoBean();
    }

    public UserInfoBean getCachedUserInfo() {
        return getUserInfo();
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        UserSession.getInstance().saveUserInfo(userInfo);
    }

    public String getAccessToken() {
        return getUserInfo().accessToken;
    }

    public void startWeChatLogin(Context context, AuthCallback callback) {
        WeixinAuth.login((Activity) context, callback);
    }

    public void requestWechatAuth(Context context, AuthCallback callback) {
        startWeChatLogin(context, callback);
    }

    public void login(AccountCallback callback) {
        UserSession.getInstance().requestLogin(callback);
    }

    /** Logs in to the SDK server with the user's WeChat profile, through WxLoginManager. */
    public void loginByAuth(LoginRequest request, AccountCallback callback) {
        if (wxLoginManager == null) {
            wxLoginManager = new WxLoginManager(AppContextHolder.getContext());
        }
        WxLoginResult wx = new WxLoginResult();
        wx.setOpenId(request.openId);
        wx.setUnionId(request.unionId);
        WxLoginResult.UserInfo profile = new WxLoginResult.UserInfo();
        profile.setIconUrl(request.iconUrl);
        profile.setNickName(request.name);
        wx.setUserInfo(profile);
        wxLoginManager.loginWithWxResult(wx,
                result -> callback.onSuccess(com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(result), UserInfoBean.class)),
                error -> callback.onFailure(error.getMessage()));
    }

    public void bindWeChatAccount(LoginRequest request, AccountCallback callback) {
        WxUserInfo userInfo = new WxUserInfo();
        userInfo.setIconUrl(request.iconUrl);
        userInfo.setNickName(request.name);
        userInfo.setOpenId(request.openId);
        userInfo.setUnionId(request.unionId);
        WxBindManager.getInstance().bind(userInfo, result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getMsg());
            } else {
                callback.onFailure(result.getMsg());
            }
        });
    }

    public void bindPhone(Activity activity, String mobile, BindPhoneCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
        } catch (JSONException ignored) {
        }
        ServerCall.post(activity, StringDecoder.decode(""), body,
                response -> callback.onComplete(response.toString()), error -> callback.onError(error.getMessage()));
    }
}
