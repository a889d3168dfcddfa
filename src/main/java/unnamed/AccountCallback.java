package unnamed;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

/** Result of an account call: the user's info or a message on success, a message on failure. */
public interface AccountCallback {
    default void onSuccess(UserInfoBean userInfo) {
    }

    default void onSuccess(String message) {
    }

    default void onUserInfo(UserInfoBean userInfo) {
    }

    default void onFailure(String message) {
    }
}
