package com.lorvaria.base.bean.mine.account;

import lombok.Data;

/** The app user's account: id, token, head image and WeChat binding. */
@Data
public class UserInfoBean {
    public String userId;
    public String accessToken;
    public String headImgUrl;
    public String weixinName;
    public String wxAccessToken;
    public boolean bindWeixinFlag;
}
