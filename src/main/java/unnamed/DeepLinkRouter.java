/*
 * Routes URI strings through a router singleton to app pages, with or without transition
 * animations. A routing exception becomes a toast posted through MainThreadRunner, showing the
 * exception message in debug builds and a fixed text otherwise. It also starts a WeChat login when
 * no access token is stored. On success it fetches WeChat user info, copies the nickname, avatar
 * and returned token into the stored user info, and passes the token to the ad SDK as the user
 * identity; the WeChat account bind request is issued from the same callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import org.json.JSONException;

@Deprecated
public class DeepLinkRouter {

    /**
     * Parses the URL and navigates from the given activity with the enter and exit animation
     * resources applied. The callback leaves arrival empty and defers a lost route to
     * NavCallback's own handling.
     */
    public static void openUriWithTransition(String url, Activity activity, int enterAnim, int exitAnim) {
        if (AppEnvironment.isDebug()) {
            Log.i(StringDecoder.decode(""), "" + url);
        }
        // This check comes after the debug log, so an empty URL is still logged in debug builds
        // before returning.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Any exception thrown while building or starting the navigation lands in the catch
            // below rather than reaching the caller.
            ArouterNavigator.getInstance().build(Uri.parse(url))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            // The toast receives the application context, not the activity; a null activity would
            // throw here, inside the catch block.
            Context applicationContext = activity.getApplicationContext();
            // Debug builds toast the raw exception message; other builds toast a fixed text.
            if (AppEnvironment.isDebug())
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(applicationContext, e.getMessage());
                    }
                });
            else
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(applicationContext, StringDecoder.decode(""));
                    }
                });
        }
    }

    /**
     * Same flow as openUriWithTransition but with no animations and any Context; the toast in the
     * catch uses this context directly.
     */
    public static void openUri(String url, Context context) {
        if (AppEnvironment.isDebug()) {
            Log.i(StringDecoder.decode(""), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ArouterNavigator.getInstance().build(Uri.parse(url))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            if (AppEnvironment.isDebug())
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(context, e.getMessage());
                    }
                });
            else
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(context, StringDecoder.decode(""));
                    }
                });
        }
    }

    /**
     * A null context returns at once. An account that already holds a non-empty access token skips
     * login entirely.
     */
    public static void loginWithWeChat(Context context) {
        if (context == null) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as missing, so either starts the WeChat login.
        if (TextUtils.isEmpty(AccountServiceRouter.getInstance().getAccountService().getAccessToken())) {
            AccountServiceRouter.getInstance()
                    .getAccountService()
                    .startWeChatLogin(context, new AuthCallback() {
                        @Override
                        public void onSuccess(final LoginRequest request) {
                            try {
                                // The user info request and the bind call below are issued one
                                // after the other from this success callback. The bind does not
                                // wait for the info response.
                                AccountServiceRouter.getInstance()
                                        .getMainService()
                                        .requestWeChatUserInfo(request, response -> {
                                            org.json.JSONObject logParams = new org.json.JSONObject();
                                            try {
                                                logParams.put(StringDecoder.decode(""), 1);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The token is read from the response under a fixed
                                            // key. The stored user info is changed in place and
                                            // saved back, so the bind flag, name, avatar and token
                                            // are persisted in one save.
                                            String accessToken = response.getString(StringDecoder.decode(""));
                                            UserInfoBean userInfo = AccountServiceRouter.getInstance().getAccountService().getUserInfo();
                                            userInfo.setBindWeixinFlag(true);
                                            userInfo.setWeixinName(request.nickname);
                                            userInfo.setHeadImgUrl(request.headImgUrl);
                                            userInfo.setWxAccessToken(accessToken);
                                            AccountServiceRouter.getInstance().getAccountService().saveUserInfo(userInfo);

                                            //保存用户标识
                                            SceneAdSdk.updateUserIdentify(
                                                    accessToken);
                                        }, error -> {
                                            // On a failed info request, the error message and a
                                            // status of 0 go into a locally built JSON object.
                                            org.json.JSONObject logParams = new org.json.JSONObject();
                                            try {
                                                logParams.put(StringDecoder.decode(""), error
                                                        .getMessage());
                                                logParams.put(StringDecoder.decode(""), 0);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        });
                                //绑定微信帐号
                                AccountServiceRouter.getInstance().getAccountService()
                                        .bindWeChatAccount(request, new AccountCallback() {
                                            @Override
                                            public void onSuccess(String msg) {
                                            }

                                            @Override
                                            public void onUserInfo(
                                                    UserInfoBean userInfoBean) {
                                            }
                                        });

                            } catch (Exception e) {
                                // An exception thrown by either the info request or the bind call
                                // lands here; no retry is attempted.
                                e.printStackTrace();

                                org.json.JSONObject logParams = new org.json.JSONObject();
                                try {
                                    logParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                    logParams.put(StringDecoder.decode(""), 0);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancel, like the error path below, builds a JSON object with a fixed
                            // text and a status of 0.
                            org.json.JSONObject logParams = new org.json.JSONObject();
                            try {
                                logParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                logParams.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            org.json.JSONObject logParams = new org.json.JSONObject();
                            try {
                                logParams.put(StringDecoder.decode(""), errorMsg);
                                logParams.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public static void trackEvent(String event,
                                  String description) {
    }
}
