package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/** Receives the user service's updates: user info, coins, invitations and sign-in data. */
public interface CoinListener {
    void onUserInfoUpdated(UserInfoBean userInfo);

    void onAwardCoin(int awardCoin);

    void onUserCoin(int userCoin);

    void onInviteNumUpdated(String inviteNum);

    void onSignDataUpdated();

    void onSignDataRefresh();
}
