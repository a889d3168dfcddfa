package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import java.io.File;

import org.json.JSONObject;

public class UserSession {
    private UserInfoBean userInfo;
    private static volatile UserSession instance;
    private int pendingState = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int RETRY_LIMIT = 3;

    private UserSession() {}

    public void clearState() {
    }

    public void onEvent(String event) {
    }

    private void notifyError(AccountCallback callback, VolleyError error) {
        if (callback != null) {
            MainThreadRunner.post(() -> callback.onFailure(error.getMessage()));
        }
    }

    public void notifyFailure(LoginRequest request, AccountCallback callback) {
        callback.onFailure(StringDecoder.decode(""));
    }

    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String userInfoStr = AppStatePrefs.getUserInfoJson();
            if (userInfoStr != null) {
                userInfo = JSON.parseObject(userInfoStr, UserInfoBean.class);
            }
        }
        return userInfo;
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public void saveUserInfo(UserInfoBean bean) {
        userInfo = bean;
        AppStatePrefs.setUserInfoJson(JSON.toJSON(userInfo).toString());
        if (userInfo != null) {
            String userHeadIcon = userInfo.headImgUrl;
            if (userHeadIcon != null && !userHeadIcon.startsWith(StringDecoder.decode(""))) {
                LoginRequest request1 = new LoginRequest();
                request1.imageUrl = bean.headImgUrl;
                fetchProfile(request1);
            }
        }
    }

    private void notifyLoginError(AccountCallback callback) {
        notifyError(callback, new VolleyError(StringDecoder.decode("")));
    }

    public void requestLogin(AccountCallback callback) {
        if (callback == null) {
            if (pendingState != 3 && pendingState != 0) {
                return;
            }
            pendingState = 0;
            notifyLoginError(null);
        } else {
            pendingState = 3;
            notifyLoginError(callback);
        }
    }

    private void handleLoginSuccess(AccountCallback callback, JSONObject data) {
        String userInfoStr = data.optString(StringDecoder.decode(""));
        if (DebugConfig.isDebug()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + userInfoStr);
        }
        UserInfoBean userInfoBean = JSON.parseObject(userInfoStr, UserInfoBean.class);
        UserSession.getInstance().saveUserInfo(userInfoBean);
        SessionRefresher.getInstance().refresh();
        if (callback != null) {
            MainThreadRunner.post(() -> callback.onSuccess(userInfoBean));
        }
    }

    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    private void fetchProfile(LoginRequest request) {
        LoginRequest loginRequest = request;
        try {
            IMainService mine = AccountServiceRouter.getInstance().getMainService();
            mine.requestUserProfile(data -> handleProfileResponse(loginRequest, data), error -> {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleProfileResponse(LoginRequest request, JSONObject data) {
        JSONObject userData = data.optJSONObject(StringDecoder.decode(""));
        String headImgUrl = userData.optString(StringDecoder.decode(""));
        downloadIfNeeded(headImgUrl, request);
    }

    private void downloadHeadImage(final String headImgUrl) {
        Glide.with(AppContextHolder.getContext()).asFile().load(headImgUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
                return false;
            }
        }).submit();
    }

    private void downloadIfNeeded(final String headImgUrl, LoginRequest request) {
        UserInfoBean userInfo = getUserInfo();
        if (headImgUrl == null || userInfo == null) {
            return;
        }
        final String filePath = request.imageUrl;
        final String fileUserId = userInfo.userId;
        MainThreadRunner.post(() -> downloadHeadImage(headImgUrl));
    }
}
