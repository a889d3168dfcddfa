package com.obraren.sceneadsdk.base.wx;

import lombok.Data;

/** The WeChat user to bind: head image, nickname and ids. */
@Data
public class WxUserInfo {
    private String iconUrl;
    private String nickName;
    private String openId;
    private String unionId;
}
