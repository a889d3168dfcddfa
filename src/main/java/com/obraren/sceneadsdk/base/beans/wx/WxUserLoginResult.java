package com.obraren.sceneadsdk.base.beans.wx;

import lombok.Data;

/** The WeChat user logged in to the SDK, with the IP and city the server saw. */
@Data
public class WxUserLoginResult {
    private String currentIp;
    private String currentCity;
}
