package unnamed;

import com.obraren.sceneadsdk.base.wx.WxUserInfo;

/** Receives the WeChat user to bind, or why none came. */
public interface WxBindListener {
    void onUserInfoReceived(WxUserInfo userInfo);

    void onBindError(String errorMessage);
}
