package com.obraren.sceneadsdk.base.beans.wx;

import lombok.Data;

/** What a WeChat login gave: the user's ids and profile. */
@Data
public class WxLoginResult {
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    /** The WeChat profile: head image and nickname. */
    @Data
    public static class UserInfo {
        private String iconUrl;
        private String nickName;
    }
}
