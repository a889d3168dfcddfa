package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/** The SDK's config module: facts the server told the SDK, such as the user's city. */
public interface ISdkConfigService {
    String getCity();

    /** The config module of this app: the city is the one the server gave with the WeChat user, if any. */
    class DefaultService implements ISdkConfigService {
        @Override
        public String getCity() {
            WxUserLoginResult user = ModuleService.getService(IUserService.class).getWxUserInfo();
            return user == null ? "" : user.getCurrentCity();
        }
    }
}
