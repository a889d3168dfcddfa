package com.obraren.sceneadsdk.base.common.account;

import lombok.Data;

/** The SDK user's coin balance as the user service reports it. */
@Data
public class UserInfoBean {
    private int awardCoin;
    private int userCoin;
}
