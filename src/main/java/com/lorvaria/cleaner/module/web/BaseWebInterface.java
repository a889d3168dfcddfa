/*
 * Connects JavaScript calls from a DWebView page to native Android work. Each @JavascriptInterface
 * method reads its arguments from a JSONObject and then does device queries, navigation, account
 * binding, ad loading or image saving. It answers in one of three ways: it returns a value, it
 * calls the Config callback's complete or progress with a JSON string, or it loads a string built
 * around a JSON object into the web view. The page host and the web view are held weakly, and most
 * UI work is posted to the main thread, so each posted step reads getPage() again and checks it.
 * Ad state is kept per placement id in a worker map and a loaded-flag map, one pair for fullscreen
 * ads and one for banners. loadAdSdk or loadAdView must run before showAd or showAdView, which act
 * only once that id's loaded flag is true. destroy() ends the lifecycle by destroying every cached
 * ad worker and nulling the maps and the context.
 */
package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;
import com.obraren.sceneadsdk.support.functions.setting.SettingBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.WebPageHost;
import unnamed.DebugConfig;
import unnamed.DownloadInstaller;
import unnamed.MainThreadRunner;
import unnamed.StringDecoder;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoUtils;
import unnamed.NotificationUtils;
import unnamed.IntentLauncher;
import unnamed.AppContextHolder;
import unnamed.BitmapConverter;
import unnamed.ArouterNavigator;
import unnamed.ByteCipher;
import unnamed.ReportPayloads;
import unnamed.AccountServiceRouter;
import unnamed.CacheUtils;
import unnamed.DensityUtils;
import unnamed.PathConfig;
import unnamed.AccountCallback;
import unnamed.SizeFormatter;
import unnamed.AppEventTracker;
import unnamed.BindPhoneCallback;
import unnamed.LoginRequest;
import unnamed.Config;

import wendu.dsbridge.DWebView;

/**
 * 此类存储了JavaScript调用到Android原生的常用接口方法
 */
public class BaseWebInterface {
    /**
     * Host page held through a weak reference so the bridge does not keep it alive. Read it only
     * through getPage(), which yields null once the referent is collected. destroy() leaves this
     * reference in place.
     */
    public WeakReference<WebPageHost> pageRef;
    /**
     * Web view held weakly. destroy() sets the reference itself to null, so getWebView() returns
     * null afterwards and every status push to the page is skipped from then on.
     */
    public WeakReference<DWebView> webViewRef;
    /**
     * Strong reference that destroy() sets to null, so runnables posted earlier re-read it and
     * return when it is null. loadAdSdk and loadAdView cast it to Activity for AdWorker, so ad
     * loading expects an Activity context here.
     */
    public Context context;
    /**
     * Set first thing in destroy(). The posted runnables in hideAdView, showAd, showAdView and
     * updateCoveredTitleBar check it and stop before touching any views.
     */
    public boolean destroyed = false;
    /**
     * One fullscreen AdWorker per placement id. A worker is created on the first loadAdSdk for an
     * id and reused by later calls. destroy() destroys every worker and then nulls the map.
     */
    public HashMap<String, AdWorker> fullscreenAdWorkers = new HashMap<>();
    /**
     * Loaded flag per fullscreen placement id. loadAdSdk sets it to false before every load, the
     * worker's onAdLoaded sets it to true, and showAd shows only when it reads true.
     */
    public HashMap<String, Boolean> fullscreenAdLoaded = new HashMap<>();
    /**
     * Banner counterpart of the fullscreen worker map, filled by loadAdView and read by
     * showAdView. The banner onAdLoaded uses it to find the worker to show.
     */
    private HashMap<String, AdWorker> bannerAdWorkers = new HashMap<>();
    /**
     * Banner loaded flag per placement id. loadAdView resets it to false, the banner onAdLoaded
     * sets it to true, and showAdView moves and reveals the container only when it is true.
     */
    private HashMap<String, Boolean> bannerAdLoaded = new HashMap<>();
    /**
     * Tip overlay for fullscreen ads. showAd creates it only when the page supplies tip text,
     * onAdShowed shows it for the placement id, and onAdClosed hides it.
     */
    private AdTipView adTipView;

    /**
     * Becomes true once the layout listener has reported the banner's size, which stops repeated
     * reports on later layout passes. hideAdView resets it, so the next layout after a hide
     * reports the size again.
     */
    private boolean bannerLaidOut;
    /**
     * Re-entry guard for loadAdView, which returns at once while this is true. It is set after
     * load() starts and cleared by onAdFailed, onAdShowFailed, onAdShowed, or after the show call
     * in onAdLoaded.
     */
    private boolean bannerLoading = false;
    /**
     * Captured from the banner container on the first loadAdView, with its height set to
     * WRAP_CONTENT. Later calls change only the width on this same object.
     */
    private ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * The single layout listener on the banner container. loadAdView removes the previous one
     * before adding a new one, so at most one listener is attached at a time.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Currently registered network listener. registerNetworkStatusChangedListener unregisters any
     * previous one first, so only one listener pushes network events to the page.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusListener;

    /**
     * Keeps the context strongly but the web view and page weakly, so the host's lifecycle alone
     * decides when those two can be collected.
     */
    public BaseWebInterface(Context context, DWebView webView, WebPageHost page) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.pageRef = new WeakReference<>(page);
    }

    /**
     * Raises the destroyed flag before clearing anything, so UI runnables that run afterwards bail
     * out. Each cached worker is destroyed before its map is nulled. Ad callbacks still in flight
     * check the loaded maps for null before writing to them.
     */
    public void destroy() {
        destroyed = true;
        webViewRef = null;
        context = null;
        if (fullscreenAdWorkers != null) {
            for (AdWorker adWorker : fullscreenAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            fullscreenAdWorkers = null;
        }
        fullscreenAdLoaded = null;
        adTipView = null;
        if (bannerAdWorkers != null) {
            for (AdWorker adWorker : bannerAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            bannerAdWorkers = null;
        }
        bannerAdLoaded = null;
        bannerLayoutParams = null;
        layoutChangeListener = null;
    }

    /**
     * Returns null when the reference was never set or the page has been collected. Every caller
     * in this class checks for null before use.
     */
    public WebPageHost getPage() {
        if (pageRef != null) {
            return pageRef.get();
        }
        return null;
    }


    /**
     * Returns null after destroy(), because that method nulls the reference itself, and also once
     * the web view has been collected.
     */
    public DWebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }

    /**
     * Wraps a result in a three-field envelope: a success flag (true becomes 1, false becomes 0),
     * the message, and the data string. The envelope is always built, but it is delivered only
     * when the callback is non-null, and complete is posted to the UI thread. For example,
     * sendResult(cb, true, "abc", "") delivers flag 1 with data "abc". A JSONException while
     * filling the envelope is only logged, and the partial JSON is still sent.
     */
    public void sendResult(final Config callback, boolean bResult, String strData,
                              String strMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), bResult ? 1 : 0);
            jsonObject.put(StringDecoder.decode(""), strMsg);
            jsonObject.put(StringDecoder.decode(""), strData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String finalJsonObject = jsonObject.toString();
        if (callback != null) {
            MainThreadRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.complete(finalJsonObject);
                }
            });
        }
    }

    @JavascriptInterface
    public void bind(final JSONObject jsonObject, final Config callback) {
        if (jsonObject == null) return;
        // The platform field picks the branch. If the field is missing or matches neither branch,
        // the method returns without ever calling the callback.
        String platform = jsonObject.optString(StringDecoder.decode(""));
        // 按平台区分：微信授权绑定或手机号绑定
        int hashCode = platform.hashCode();
        // The string's hash is compared before equals so that most mismatches are rejected
        // cheaply; both tests must pass for the branch to run.
        if (hashCode == -791770330 && platform.equals(StringDecoder.decode(""))) {
            // Authorization runs only when isWechatInstalled confirms the app is present.
            // Otherwise the else branch replies with a fixed message and flag 0.
            if (AppContextHolder.isWechatInstalled(context)) {
                AccountServiceRouter.getInstance().getAccountService().requestWechatAuth(context, new AuthCallback() {
                    @Override
                    public void onSuccess(LoginRequest loginRequest) {
                        try {
                            // On success the page gets flag 1 first, and only then is the cached
                            // user info updated with the bind flag, nickname and avatar URL from
                            // the login request and saved. On error the page gets the error
                            // message with flag 0.
                            AccountServiceRouter.getInstance().getMainService().bindWechat(loginRequest, result -> {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put(StringDecoder.decode(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callback.complete(json.toString());
                                // The cached user info object is changed in place and then written
                                // back through saveUserInfo.
                                UserInfoBean cacheUserInfoBean = AccountServiceRouter.getInstance().getAccountService().getCachedUserInfo();
                                cacheUserInfoBean.setBindWeixinFlag(true);
                                cacheUserInfoBean.setWeixinName(loginRequest.nickname);
                                cacheUserInfoBean.setHeadImgUrl(loginRequest.headImgUrl);
                                AccountServiceRouter.getInstance().getAccountService().saveUserInfo(cacheUserInfoBean);
                            }, error -> {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put(StringDecoder.decode(""), error.getMessage());
                                    json.put(StringDecoder.decode(""), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callback.complete(json.toString());
                            });
                            // loginByAuth is started with the same login request right after the
                            // bind request. Both of its callbacks have empty bodies, so neither
                            // outcome changes what the page receives.
                            AccountServiceRouter.getInstance().getAccountService().loginByAuth(loginRequest, new AccountCallback() {
                                        @Override
                                        public void onFailure(String s) {

                                        }

                                        @Override
                                        public void onSuccess(UserInfoBean userInfoBean) {

                                        }
                                    });
                        }catch (Exception e) {
                            e.printStackTrace();
                            JSONObject json = new JSONObject();
                            try {
                                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                json.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            callback.complete(json.toString());
                        }
                    }

                    // A cancelled authorization replies with a fixed message and flag 0. Like the
                    // other replies in this branch, it calls complete on whatever thread the
                    // callback runs on, without posting.
                    @Override
                    public void onCancel() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            json.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(json.toString());
                    }

                    // An authorization error passes the service's message through with flag 0.
                    @Override
                    public void onError(String msg) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(""), msg);
                            json.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.complete(json.toString());
                    }
                });
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(json.toString());
            }
        } else if (hashCode == -1414991318 && platform.equals(StringDecoder.decode(""))) {
            // Phone branch: the number comes from the request, and binding is handed to the
            // account service together with the current activity, which is null once the page is
            // gone.
            String mobile = jsonObject.optString(StringDecoder.decode(""));
            // A single final JSON object is shared by the three callbacks below. Whichever
            // callback fires fills it in and posts complete to the UI thread.
            final JSONObject json = new JSONObject();
            AccountServiceRouter.getInstance().getAccountService().bindPhone(getActivity(), mobile, new BindPhoneCallback() {

                @Override
                public void onCancel() {
                    try {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        json.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    MainThreadRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.complete(json.toString());
                        }
                    });
                }

                @Override
                public void onComplete(String data) {
                    // On completion the reply carries flag 1 plus the data string returned by the
                    // account service.
                    try {
                        json.put(StringDecoder.decode(""), 1);
                        json.put(StringDecoder.decode(""), data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    MainThreadRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.complete(json.toString());
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    try {
                        json.put(StringDecoder.decode(""), msg);
                        json.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    MainThreadRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.complete(json.toString());
                        }
                    });
                }

            });
        }

    }

    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        // The argument is ignored. The host page closes only if it is still reachable.
        WebPageHost page = getPage();
        if (page != null){
            page.close();
        }
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        // A null request, or empty text, returns without touching the clipboard.
        if (jsonObject == null)return;
        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The clipboard is written on the UI thread. The context is read again there because
        // destroy() may have cleared it between the call and the run.
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BaseWebInterface.this.context;
                if (context == null) {
                    return;
                }
                // The system service is looked up by a decoded name and cast to ClipboardManager.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                cm.setText(text);
            }
        }, false);

    }

    /**
     * 获取当前App的版本号
     */
    @JavascriptInterface
    public void currentAppVersion(JSONObject jsonObject, Config callback){
        // Replies with the app version name from AppUtils, on the calling thread. If a
        // JSONException occurs, no reply is sent.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            callback.complete(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销账户
     */
    @JavascriptInterface
    public void deactivatingAccount(JSONObject jsonObject, Config callback){
        // The event is tracked before the branch. When checkUserLogoutOffline() is true only a
        // toast is shown; otherwise the SDK's logout page opens on the current activity.
        AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (SceneAdSdk.checkUserLogoutOffline()) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else {
            SceneAdSdk.openLogoutPage(getActivity());
        }
    }

    @JavascriptInterface
    public void downloadFile(String s, String name) {
        // Takes plain strings instead of JSON. A null context, as after destroy(), or a name that
        // is blank after trimming ends the call before any download starts.
        if (context == null) {
            return;
        }
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }
        // The download is handed to DownloadInstaller, and the long toast that follows does not
        // wait for it to finish.
        DownloadInstaller.getInstance(context).download(s, name, null, false);
        // Bridge calls may arrive off the main thread, so the toast is shown directly only on the
        // main looper and is posted there otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            com.obraren.sceneadsdk.base.utils.toast.ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            MainThreadRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.obraren.sceneadsdk.base.utils.toast.ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });


        }
    }

    /**
     * 设置是否处理返回动作
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // The flag defaults to false when the key is absent, so an empty object turns back
        // handling off. It is applied to the page on the UI thread.
        final boolean on = jsonObject.optBoolean(StringDecoder.decode(""), false);
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null){
                    page.enableOnBackPressed(on);
                }
            }
        }, false);

    }

    /**
     * 设置控制onResume onPause 回调是否向h5 传递事件
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // The flag defaults to false when absent. The page decides whether its own resume and
        // pause events are forwarded to the page script.
        boolean on = jsonObject.optBoolean(StringDecoder.decode(""), false);
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null){
                    page.enableOnResumeOnPause(on);
                }
            }
        }, false);
    }

    /**
     * 设置是否开启下拉刷新功能
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // Missing key means false, so an empty request disables pull-to-refresh. The change is
        // applied on the UI thread if the host page still exists.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null){
                    page.enablePullToRefresh(enable);
                }
            }
        }, false);
    }



    /**
     * 设置登录后是否需要重新加载网页
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // Missing key means false. The host page keeps this setting to decide whether to reload
        // after a login.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null){
                    page.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * 是否允许AD sdk 数据上报
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // Missing key means false. The setting is handed to the host page on the UI thread rather
        // than sent to the ad SDK directly.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null){
                    page.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    /**
     * 完成任务领取
     */
    @JavascriptInterface
    public void finishTask(JSONObject jsonObject){
        try {
            // Marks the stored PhoneSpeedTask's value as shown and saves the task back. The flag
            // defaults to true when the key is absent. When no task or no task value is stored,
            // nothing changes.
            HomeDataBean.PhoneSpeedTask lastFuncTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            if (lastFuncTask != null) {
                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = lastFuncTask.getPhoneSpeedTaskValue();
                if (phoneSpeedTaskValue != null) {
                    phoneSpeedTaskValue.setShowEd(jsonObject.optBoolean(StringDecoder.decode(""), true));
                    CommonSettingConfig.getInstance().setPhoneSpeedTask(lastFuncTask);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回Activity实例
     */
    public Activity getActivity() {
        // The activity is reached only through the host page, so this returns null once the page
        // is gone. Callers such as bind and userFeedback pass that null on unchecked.
        WebPageHost page = getPage();
        if (page != null) {
            return page.getActivity();
        }
        return null;
    }

    /**
     * 获取广告平台固定参数
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        // Returns synchronously. The string is the ad platform's common header JSON built from the
        // current context.
        return NetSeverUtils.getPheadJson(context).toString();
    }

    /**
     * 获取应用程序图标并用base64格式返回给h5
     * 仅限于安卓使用
     */
    @JavascriptInterface
    public void getAppLogo(JSONObject jsonObject, final Config callback) {
        // If the activity is missing or destroyed, no reply is sent at all, not even a failure.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        // An empty package name fails fast through sendResult with flag 0 and a fixed message.
        if (TextUtils.isEmpty(packageName)) {
            sendResult(callback, false, null, StringDecoder.decode(""));
            return;
        }
        // Reading and encoding the icon runs on a background thread, and the reply is posted back
        // to the UI thread by sendResult.
        MainThreadRunner.runInBackground(() -> sendAppLogo(packageName, callback));
    }

    /**
     * 获取剪切板的文本
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final Config callback) throws JSONException {
        // The whole read happens on the UI thread. If the context was cleared by destroy(), the
        // runnable returns and the callback is never called.
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BaseWebInterface.this.context;
                if (context == null) {
                    return;
                }
                try {
                    ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                    JSONObject jsonObject1 = new JSONObject();
                    // If getText() returns null, org.json's put removes the key, so an empty
                    // clipboard reaches the page as {}.
                    jsonObject1.put(StringDecoder.decode(""), manager.getText());
                    callback.complete(jsonObject1.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取当前联网状态
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject jsonObject, Config callback) {
        // When not connected, the type is an empty string and resolveNetworkType is not called.
        // The reply is sent on the calling thread.
        String networkState = NetworkUtils.isConnected() ? resolveNetworkType() : "";
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), networkState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(body.toString());
    }

    /**
     * 获取请求公共头
     */
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {
        // Returns synchronously the device info JSON that ReportPayloads builds from the context.
        return ReportPayloads.buildDeviceInfo(context).toString();
    }

    /**
     * 获取SceneSDK平台 header str
     */
    @JavascriptInterface
    public String getSceneSDKPheadString(JSONObject jsonObject) throws JSONException {
        // Returns the SceneAdSdk request header string for the current context, synchronously.
        return SceneAdSdk.createRequestHeaderStr(context);
    }

    /**
     * 获取SceneSDK 状态
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        // Returns the SDK status JSON string synchronously.
        return SceneAdSdk.getSDKStatusJson(context);
    }

    /**
     * 获取本机手机号码
     */
    @JavascriptInterface
    public void getSimPhoneNumber(JSONObject jsonObject, Config callback){
        try {
            // Uses the application context from AppContextHolder rather than the bridge's own
            // context field. Any exception skips the reply.
            String phoneNumber = DeviceInfo.getPhoneNumber(AppContextHolder.getContext());
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(StringDecoder.decode(""), phoneNumber);
            callback.complete(jsonObject1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通知状态栏高度
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, Config callback){
        // The height comes from BarUtils in pixels and is sent unconverted, unlike
        // updateCoveredTitleBar, which converts its heights to dp.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put(StringDecoder.decode(""), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(jsonObjects.toString());
    }

    /**
     * 获取当前连接的WIFI名字
     */
    @JavascriptInterface
    public String getWifiName(JSONObject jsonObject) {
        // Returns synchronously. It gives an empty string when the activity is gone or Wi-Fi is
        // not connected, and a fixed decoded placeholder when connected but the SSID cannot be
        // read.
        if (getActivity() == null || getActivity().isDestroyed())
            return "";
        if (DeviceInfoUtils.isWifiConnected(getActivity())) {
            if (DeviceInfoUtils.canReadWifiName(getActivity())) {
                return DeviceInfoUtils.getWifiSsid(getActivity());
            } else {
                return StringDecoder.decode("");
            }
        }
        return "";
    }

    /**
     * 跳转去系统悬浮窗设置页，当前不做处理
     */
    @JavascriptInterface
    public void gotoFloatWindowsSettingPage(JSONObject jsonObject, Config callback) {
        if (getActivity() != null && getActivity().isDestroyed())
            return;
    }

    /**
     * 跳转去系统应用信息使用情况详情页面
     */
    @JavascriptInterface
    public void gotoUsageSettingPage(JSONObject jsonObject, Config callback) {
        // Does nothing once the activity is gone. Otherwise AppContextHolder opens the system
        // usage-access settings from that activity, and no reply is sent.
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        AppContextHolder.openUsageAccessSettings(getActivity());
    }

    /**
     * 是否完成任务
     */
    @JavascriptInterface
    public void hasFinishTask(JSONObject jsonObject, Config callback) {
        // The reply starts with a false flag. A stored task adds an object holding its id and
        // title. A second flag equal to !isHarvest() is added only when the task value exists and
        // has not yet been shown. For example, a task not yet shown with harvest false yields
        // true. With no stored task, only the first flag is sent.
        JSONObject jsonObject1 = new JSONObject();
        try {
            HomeDataBean.PhoneSpeedTask lastFuncTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            jsonObject1.put(StringDecoder.decode(""), false);
            if (lastFuncTask != null) {
                JSONObject taskObject = new JSONObject();
                taskObject.put(StringDecoder.decode(""), lastFuncTask.getId());
                taskObject.put(StringDecoder.decode(""), lastFuncTask.getTitle());
                jsonObject1.put(StringDecoder.decode(""), taskObject);
                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = lastFuncTask.getPhoneSpeedTaskValue();
                if (phoneSpeedTaskValue != null && !phoneSpeedTaskValue.isShowEd()) {
                    jsonObject1.put(StringDecoder.decode(""), !phoneSpeedTaskValue.isHarvest());
                }
            }
            callback.complete(jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏广告
     */
    @JavascriptInterface
    public void hideAdView(JSONObject jsonObject) throws JSONException {
        // When all ads are hidden, nothing is hidden here because no banner was ever shown.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed)return;
                WebPageHost page = getPage();
                if (page == null) return;
                ViewGroup bannerContainer = page.getBannerContainer();
                if (bannerContainer == null) return;
                // Resetting bannerLaidOut lets the layout listener report the banner size again
                // after the next load. GONE also removes the container from layout.
                bannerLaidOut = false;
                try {
                    bannerContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);

    }

    /**
     * 隐藏H5 loading占位页
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        // Posted to the UI thread and forwarded only while the host page exists.
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 是否是出于调试模式
     */
    @JavascriptInterface
    public boolean idDebugMode(JSONObject jsonObject){
        // Returns the debug flag from DebugConfig synchronously.
        return DebugConfig.isDebug();
    }

    /**
     * 用包名查询某个app 是否已安装
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, Config callback) throws JSONException {
        // A null request or an empty package name returns without any reply. Otherwise the reply
        // is 1 when installed and 0 when not.
        if (jsonObject == null) return;
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;

        }
        int isAppInstall = 0;
        if (AppContextHolder.isAppInstalled(context, packageName)) {
            isAppInstall = 1;
        } else {
            isAppInstall = 0;
        }
        JSONObject jsonObjects = new JSONObject();
        jsonObjects.put(StringDecoder.decode(""), isAppInstall);
        callback.complete(jsonObjects.toString());
    }

    /**
     * 是否隐藏所有的广告
     */
    @JavascriptInterface
    public boolean isHideAllAd(JSONObject jsonObject){
        // Returns the same global switch that every ad entry point here checks before doing any
        // work.
        return CommonSettingConfig.getInstance().isHideAllAd();
    }


    /**
     * 通知权限是否已开启
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, Config callback) throws JSONException {
        // Replies 1 when notifications are enabled for the app and 0 otherwise, on the calling
        // thread.
        JSONObject jsonObjects = new JSONObject();
        int open = 0;
        if (NotificationUtils.isNotificationEnabled(context)) {
            open = 1;
        }
        jsonObjects.put(StringDecoder.decode(""), open);
        callback.complete(jsonObjects.toString());
    }

    /**
     * 是否打开使用情况
     */
    @JavascriptInterface
    public void isOpenUsageState(JSONObject jsonObject, Config callback) {
        // No reply is sent when the activity is gone.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            try {
                boolean isUsageAccess = AppContextHolder.hasUsageAccess(getActivity());
                JSONObject newJsonObject = new JSONObject();
                newJsonObject.put(StringDecoder.decode(""), isUsageAccess);
                // The inner JSON holding the usage-access boolean is sent as a string in the
                // envelope's data field, so the page must parse the payload twice.
                sendResult(callback, true, newJsonObject.toString(), "");
            } catch (JSONException e) {
                e.printStackTrace();
                sendResult(callback, false, null, e.getMessage());
            }
        }

    }

    /**
     * 跳转到指定的索引页面
     */
    @JavascriptInterface
    public void launch(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // Reads the route, the close flag and the title. An empty title is replaced by a decoded
        // default, and an empty route ends the call.
        String routerPath = jsonObject.optString(StringDecoder.decode(""));
        boolean close = jsonObject.optBoolean(StringDecoder.decode(""));
        String title = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(title)) title = StringDecoder.decode("");
        if (TextUtils.isEmpty(routerPath)) return;
        try {
            Uri uri = Uri.parse(routerPath);
            // The route string is parsed as a Uri, and ARouter builds a postcard that carries the
            // title as a string extra.
            Postcard postcard = ArouterNavigator.getInstance().build(uri).withString(StringDecoder.decode(""), title);
            if (close) {
                // With close set, the page closes only in onArrival, so a route that fails to
                // resolve leaves the web page open.
                postcard.navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        WebPageHost page = getPage();
                        if (page != null) {
                            page.close();
                        }
                    }
                });
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开某个app
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, Config callback) {
        boolean bl = false;
        JSONObject jsonObjects = new JSONObject();
        // Each of the three paths calls complete exactly once: 0 for a null request, 0 for an
        // empty package name, and otherwise 1 or 0 from AppContextHolder.launchApp.
        if (jsonObject == null) {
            try {
                jsonObjects.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(jsonObjects.toString());
            return;

        }
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                jsonObjects.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(jsonObjects.toString());
            return;
        }
        bl = AppContextHolder.launchApp(context, packageName);
        try {
            jsonObjects.put(StringDecoder.decode(""), bl ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(jsonObjects.toString());
    }

    /**
     * 跳转微信小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        String path = jsonObject.optString(StringDecoder.decode(""));
        String userName = jsonObject.optString(StringDecoder.decode(""), "");
        // optInt yields 0 when the type is missing, and 0 is mapped to the release program type,
        // so only a nonzero value selects another type.
        int mType = jsonObject.optInt(StringDecoder.decode(""));
        if (mType == 0) {
            mType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  //填小程序原始id
        // An empty path leaves req.path unset, and the request is sent with only the user name and
        // type.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = mType;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 打开SceneSdk页面
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        // The whole request object is handed to SceneAdSdk as one JSON string.
        SceneAdSdk.launch(context, jsonObject.toString());
    }

    /**
     * 加载 广告sdk 全屏广告
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, final Config handler) throws JSONException {
        if (jsonObject == null) return;
        final String pid = jsonObject.optString(StringDecoder.decode(""));
        final JSONObject jsonObject1 = new JSONObject();
        // This object is reused for every status report of this load. It always carries the
        // placement id, and the status field is overwritten per event.
        jsonObject1.put(StringDecoder.decode(""), pid);
        // With all ads hidden, status 1 is reported at once through both the handler and the web
        // view, and no worker is created, so the page proceeds as if the ad had loaded.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            try {
                jsonObject1.put(StringDecoder.decode(""), 1);
                handler.progress(jsonObject1.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                // The push to the page wraps the JSON between two decoded pieces and loads the
                // result into the web view. The same string is also handed to the SensorsData
                // helper.
                String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                webView.loadUrl(jsonStr);
                SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
            }
            return;
        }

        // A worker already cached for this id is reused, and its listener is the one from the
        // first call. Events for that id therefore go to the first call's handler and status
        // object.
        AdWorker adWorker = fullscreenAdWorkers.get(pid);
        // Resetting the flag before loading makes showAd refuse this id until onAdLoaded confirms
        // the new load.
        fullscreenAdLoaded.put(pid, false);
        SceneAdRequest adRequest = new SceneAdRequest(pid);
        if (adWorker == null) {
            // Status codes are 1 loaded, 2 failed, 3 clicked, 4 showed, 5 show failed, 6 closed, 7
            // video finished, 8 stimulate success, 9 reward finished and 10 skipped. Codes 2, 5
            // and 6 go through handler.complete, and the rest through handler.progress.
            adWorker = new AdWorker((Activity) context, adRequest, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // This check guards against a load that finishes after destroy(), when the map
                    // is already null.
                    if (fullscreenAdLoaded != null) {
                        fullscreenAdLoaded.put(pid, true);
                    }
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 1);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 2);
                        handler.complete(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 5);
                        handler.complete(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdShowed() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 4);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                    // adTipView exists only if showAd received tip text, so in the other cases the
                    // ad shows without an overlay.
                    if (adTipView != null) {
                        adTipView.show(pid);
                    }
                }

                @Override
                public void onAdClosed() {
                    // The tip overlay is hidden before the closed status is reported.
                    if (adTipView != null) {
                        adTipView.hide();
                    }
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 6);
                        handler.complete(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 3);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 7);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 8);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 9);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 10);
                        handler.progress(jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }
            });
            // The worker is cached so that showAd can find it by placement id.
            fullscreenAdWorkers.put(pid, adWorker);
        }
        // load() runs for both new and reused workers. The loaded flag stays false until
        // onAdLoaded.
        adWorker.load();
    }

    /**
     * 加载广告平台的广告 横幅广告
     */
    @JavascriptInterface
    public void loadAdView(JSONObject jsonObject) throws JSONException {
        final Activity activity = getActivity();
        // Guards run in this order: a live activity, no banner load in progress, ads not hidden
        // globally, a non-null request, then a live host page and an existing banner container.
        if (activity == null) return;
        if (bannerLoading) return;
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }
        if (jsonObject == null) return;
        final String bannerPid = jsonObject.optString(StringDecoder.decode(""));
        // The requested width is given in dp as a double and converted to pixels here. It is also
        // used below as the container width and, converted back, in the size report.
        final int requestWidth = DensityUtils.dpToPx((float) jsonObject.optDouble(StringDecoder.decode("")));
        final JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put(StringDecoder.decode(""), bannerPid);
        final WebPageHost page = getPage();
        if (page == null) return;
        final ViewGroup bannerContainer = page.getBannerContainer();
        if (bannerContainer == null) return;

        try {
            // Old banner views are cleared on the UI thread. Until that post runs, the new
            // listener may already be attached.
            MainThreadRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeAllViewsInLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the previous listener first keeps only one size reporter attached across
        // repeated loads.
        if (layoutChangeListener != null) {
            bannerContainer.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!bannerLaidOut) {
                    int currentBannerHeight = v.getHeight();
                    // The size is reported once per show cycle, only when a positive width was
                    // requested and the container is taller than 50. That threshold is in pixels,
                    // tested before conversion. The report uses status 9 and carries the width and
                    // height converted back to dp.
                    if (requestWidth > 0 && currentBannerHeight > 50) {
                        bannerLaidOut = true;
                        try {
                            jsonObject1.put(StringDecoder.decode(""), 9);
                            jsonObject1.put(StringDecoder.decode(""), DensityUtils.pxToDp(requestWidth));
                            jsonObject1.put(StringDecoder.decode(""), DensityUtils.pxToDp(currentBannerHeight));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DWebView webView = getWebView();
                        if (webView != null) {
                            String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                            webView.loadUrl(jsonStr);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                        }
                    }
                }
            }
        };
        final int width = requestWidth;
        bannerContainer.addOnLayoutChangeListener(layoutChangeListener);
        MainThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container's params are captured only once. Later calls reuse the same object
                // and change just the width.
                if (bannerLayoutParams == null) {
                    bannerLayoutParams = bannerContainer.getLayoutParams();
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bannerLayoutParams.width = width;
                // Setting left and right directly gives the container its new width before the
                // requested layout pass completes.
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
                bannerContainer.requestLayout();
            }
        });
        // As with fullscreen ads, a cached worker keeps its first listener and status object. Its
        // loaded flag is reset before each load.
        AdWorker adWorker = bannerAdWorkers.get(bannerPid);
        bannerAdLoaded.put(bannerPid, false);
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The banner container is handed to the worker so that the ad renders inside it.
            params.setBannerContainer(bannerContainer);
            SceneAdRequest adRequest = new SceneAdRequest(bannerPid);
            // Banner events use the same status codes as fullscreen ads, but they are only pushed
            // into the web view, because this call has no Config handler.
            adWorker = new AdWorker((Activity) context, adRequest, params, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerAdLoaded != null) {
                        bannerAdLoaded.put(bannerPid, true);
                    }
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                    // The ad is shown into the container while the container is INVISIBLE, so it
                    // stays hidden until showAdView moves it and makes it VISIBLE.
                    bannerContainer.setVisibility(View.INVISIBLE);
                    if (bannerAdWorkers != null) {
                        if (bannerAdWorkers.get(bannerPid) != null) {
                            bannerAdWorkers.get(bannerPid).show(activity);
                            bannerLoading = false;
                        }
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    // Clearing the guard lets the page try loadAdView again after a failure.
                    bannerLoading = false;
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdClosed() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 6);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        jsonObject1.put(StringDecoder.decode(""), 8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                        webView.loadUrl(jsonStr);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                    }
                }
            });
            if (bannerAdWorkers != null) {
                bannerAdWorkers.put(bannerPid, adWorker);
            }
        }
        // The guard is raised after load() starts, so further loadAdView calls are ignored until a
        // callback clears it.
        adWorker.load();
        bannerLoading = true;
    }

    /**
     * 登陆接口
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, final Config callback) {
        // A null request returns without starting a login or replying.
        if (jsonObject == null) return;
        AccountServiceRouter.getInstance().getAccountService().login(new AccountCallback() {
            @Override
            public void onFailure(String message) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    // A failure replies with flag 0 only and drops the service's message.
                    jsonObject1.put(StringDecoder.decode(""), 0);
                    callback.complete(jsonObject1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(UserInfoBean infoBean) {
                JSONObject jsonObject2 = new JSONObject();
                try {
                    // A success replies with the user's access token and flag 1. Both replies run
                    // on whatever thread the account service uses.
                    jsonObject2.put(StringDecoder.decode(""), infoBean.accessToken);
                    jsonObject2.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(jsonObject2.toString());
            }
        });
    }

    /**
     * 异形屏高度
     */
    @JavascriptInterface
    public void notchHeight(JSONObject jsonObject, Config callback){
        // Always replies with an empty JSON object, {}.
        callback.complete(new JSONObject().toString());
    }

    /**
     * 通知app p 下拉刷新已完成
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        // Posted to the UI thread so the host page can end its refresh indicator there.
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * 通过浏览器打开
     */
    @JavascriptInterface
    public void openByBrowser(JSONObject jsonObject, Config callback){
        // Replies true when IntentLauncher reports that the browser opened and false otherwise. A
        // null request throws before any reply.
        String url = jsonObject.optString(StringDecoder.decode(""));
        JSONObject jsonObject1 = new JSONObject();
        try {
            if (IntentLauncher.openBrowser(context, url)) {
                jsonObject1.put(StringDecoder.decode(""), true);
            } else {
                jsonObject1.put(StringDecoder.decode(""), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(jsonObject1.toString());
    }

    /**
     * 跳转去通知页面
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Opens the system notification settings for the bridge's context.
        NotificationUtils.openNotificationSettings(context);
    }

    /**
     * 跳转去隐私页面
     */
    @JavascriptInterface
    public void openPrivacyPage(JSONObject jsonObject, Config callback){
        // Opens the SDK's policy page with the bridge's context.
        FunctionEntrance.launchPolicyPage(context);
    }

    /**
     * 跳转去隐私安全页面
     */
    @JavascriptInterface
    public void openPrivacySecurityPage(JSONObject jsonObject, Config callback){
        // Opens the SDK's setting activity with a new default SettingBean.
        FunctionEntrance.launchSettingActivity(context, new SettingBean());
    }

    /**
     * 跳转到用户协议界面
     */
    @JavascriptInterface
    public void openUserAgreement(JSONObject jsonObject, Config callback){
        // The click is tracked before the agreement page opens.
        AppEventTracker.trackClick(StringDecoder.decode(""));
        FunctionEntrance.launchAgreementPage(context);
    }

    /**
     * 主动让页面刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        // Asks the host page to start a refresh on the UI thread.
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * 注册网络监听
     */
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject) {
        // Unregistering the old listener first keeps exactly one registration active, so repeated
        // calls do not double the events.
        if (networkStatusListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusListener);
        }
        // One JSON object is shared by both callbacks. It carries a connected flag and a type, and
        // the type is an empty string when disconnected.
        final JSONObject json = new JSONObject();
        networkStatusListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    json.put(StringDecoder.decode(""), false);
                    json.put(StringDecoder.decode(""), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String jsonStr = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsonStr);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    json.put(StringDecoder.decode(""), true);
                    // The type is read again through resolveNetworkType rather than taken from the
                    // networkType argument.
                    json.put(StringDecoder.decode(""), resolveNetworkType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String jsonStr = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsonStr);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
                }

            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusListener);
    }

    /**
     * 刷新网页
     */
    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        // Reloads through the host page on the UI thread, and only while the page exists.
        MainThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.reload();
                }
            }
        });
    }

    /**
     * 保存base64格式的照片
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject jsonObject, final Config callback) throws JSONException {
        // Decoding and saving run on a background thread. An empty base64 string, or a null
        // context, ends the task without any reply.
        MainThreadRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                String base64 = jsonObject.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                JSONObject jsonObject1 = new JSONObject();
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // The image is saved with an empty URL and repair set to false. The reply
                        // is 1 on success and 2 on any exception, such as the
                        // IllegalArgumentException that Base64.decode throws for malformed input.
                        saveBitmapToFile(bitmap, "", false);
                        jsonObject1.put(StringDecoder.decode(""), 1);
                        callback.complete(jsonObject1.toString());
                    }catch (Exception e) {
                        e.printStackTrace();
                        try {
                            jsonObject1.put(StringDecoder.decode(""), 2);
                            callback.complete(jsonObject1.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 加入时间戳后编码为base64字符串返回
     */
    @JavascriptInterface
    public String saveDateForCompress(JSONObject jsonObject){
        try {
            long timeStame = System.currentTimeMillis();
            // The caller's object itself gains the timestamp field, and it is then serialized and
            // passed to ByteCipher.encode with 3.
            jsonObject.put(StringDecoder.decode(""), timeStame);
            byte[] bytes = ByteCipher.encode(jsonObject.toString().getBytes(), 3);
            // NO_WRAP keeps the base64 string on one line.
            String base64str = new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return base64str;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the plain JSON text is returned instead. If the timestamp put
            // succeeded, that text includes it.
            return jsonObject.toString();
        }
    }

    /**
     * 保存网络图片到本地
     */
    @JavascriptInterface
    public void savePicture(JSONObject jsonObject) throws JSONException {
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is read and the context checked on the UI thread, where Glide is
                // started.
                final String url = jsonObject.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // Glide loads the image asynchronously. Only onResourceReady saves it, with
                    // repair set to true, so a failed load saves nothing and the page gets no
                    // signal.
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            saveBitmapToFile(bitmap,url,true);
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * 设置页面的操作按钮
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject jsonObject) throws JSONException {
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    // The host page receives the whole request serialized as a string.
                    page.setActionButtons(jsonObject.toString());
                }
            }
        }, false);
    }

    /**
     * 设置SceneSdk的启动来源
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // Passes a single string field from the request to SceneAdSdk.setStartFrom.
        SceneAdSdk.setStartFrom(jsonObject.optString(StringDecoder.decode("")));
    }

    /**
     * 分享某个页面，目前只读取参数
     */
    @JavascriptInterface
    public void share(JSONObject jsonObject, Config callback) {
        int platform = jsonObject.optInt(StringDecoder.decode(""));
        JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * 分享文字，目前只读取参数
     */
    @JavascriptInterface
    public void shareText(JSONObject jsonObject, Config callback){
        int platform = jsonObject.optInt(StringDecoder.decode(""));
        JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * 展示已加载的全屏广告
     */
    @JavascriptInterface
    public void showAd(JSONObject jsonObject) throws JSONException {
        final Activity activity = getActivity();
        if (activity == null) return;
        final String pid = jsonObject.optString(StringDecoder.decode(""));
        // With all ads hidden, status 9 is pushed for the id straight away, so the page can
        // continue without an ad.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(StringDecoder.decode(""), pid);
            try {
                jsonObject1.put(StringDecoder.decode(""), 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                String jsonStr = StringDecoder.decode("") + jsonObject1.toString() + StringDecoder.decode("");
                webView.loadUrl(jsonStr);
                SensorsDataAutoTrackHelper.loadUrl2(webView, jsonStr);
            }
            return;
        }
        final AdWorker adWorker = fullscreenAdWorkers.get(pid);
        Boolean loaded = fullscreenAdLoaded.get(pid);
        if (fullscreenAdLoaded != null && loaded != null && adWorker != null) {
            // The ad is shown only for a cached worker whose flag is true. An unknown id or a load
            // still in flight does nothing and sends no reply.
            if (loaded) {
                MainThreadRunner.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed)return;
                        // Any previous overlay is dropped. A new one is created only when the tip
                        // text field is non-empty, and onAdShowed then shows it.
                        adTipView = null;
                        if (!TextUtils.isEmpty(jsonObject.optString(StringDecoder.decode("")))) {
                            adTipView = new AdTipView(activity);
                            adTipView.setTipContent(pid, jsonObject.optString(StringDecoder.decode("")), jsonObject.
                                    optString(StringDecoder.decode("")));
                        }
                        adWorker.show(activity);
                    }
                }, false);

            }
        }
    }

    /**
     * 显示广告view
     */
    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) throws JSONException {
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }
        if (jsonObject == null) return;
        // These two values are offsets rather than sizes. They are converted from dp to pixels and
        // added to the web view's screen location below to place the container.
        final int width = DensityUtils.dpToPx(jsonObject.optInt(StringDecoder.decode("")));
        final int height = DensityUtils.dpToPx(jsonObject.optInt(StringDecoder.decode("")));
        final String bannerPid = jsonObject.optString(StringDecoder.decode(""));
        if (bannerAdWorkers != null && bannerAdLoaded != null) {
            AdWorker adWorker = bannerAdWorkers.get(bannerPid);
            Boolean loaded = bannerAdLoaded.get(bannerPid);
            // The container is moved only for a cached worker whose loaded flag is true. Otherwise
            // the call does nothing.
            if (adWorker != null && loaded != null && loaded) {
                MainThreadRunner.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed)return;
                        WebPageHost page = getPage();
                        if (page == null) return;
                        ViewGroup bannerContainer = page.getBannerContainer();
                        if (bannerContainer == null) return;
                        // The zero-duration animation moves the container immediately to the web
                        // view's screen x and y plus the offsets, and then it becomes VISIBLE.
                        bannerContainer.animate().setDuration(0).x(width + page.getWebViewLocationOnScreen()[0]).
                                y(height + page.getWebViewLocationOnScreen()[1]).start();
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                }, false);
            }
        }
    }

    /**
     * 显示h5 loading占位页面
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        // Shows the host page's loading placeholder on the UI thread.
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 跳转到分享界面
     */
    @JavascriptInterface
    public void showSharePage(JSONObject jsonObject){
        // The route is a decoded prefix followed by the raw JSON text, parsed as a Uri and
        // navigated through ARouter.
        String routePath = StringDecoder.decode("") + jsonObject.toString();
        Uri uri = Uri.parse(routePath);
        ArouterNavigator.getInstance().build(uri).navigation();
    }

    /**
     * 显示短暂弹窗
     */
    @JavascriptInterface
    public void toast(JSONObject jsonObject) throws JSONException {
        // A null request or empty text returns early. The short toast is shown on the UI thread,
        // and only while the context is still set.
        if (jsonObject == null) return;
        final String content = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BaseWebInterface.this.context;
                if (context == null) {
                    return;
                }
                com.obraren.sceneadsdk.base.utils.toast.ToastUtils.makeText(context, content, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 取消注册网络监听
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject){
        // Unregisters the current listener. The field keeps its value afterwards.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusListener);
    }

    /**
     * 请求更新页面覆盖标题栏区域
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject jsonObject, final Config callback) throws JSONException {
        if (jsonObject == null) return;
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page updates its covered action bar first. The reply then gives the status
                // bar height and the action bar dimension, both converted from pixels to dp.
                if (destroyed)return;
                WebPageHost page = getPage();
                if (page != null) {
                    page.updateCoveredActionBar(jsonObject);
                }
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(""), DensityUtils.pxToDp(CacheUtils.getStatusBarHeight(context)));
                    data.put(StringDecoder.decode(""), DensityUtils.pxToDp(context.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    callback.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 请求去更新 提示状态
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        MainThreadRunner.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    // optInt yields 0 when the field is missing, and that value is passed to the
                    // host page.
                    page.updateTipStatus(jsonObject.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    /**
     * 悬浮窗是否可以打开
     */
    @JavascriptInterface
    public boolean canFloatWindowOpen(JSONObject object){
        // Always returns false.
        return false;
    }
    /**
     * 用户反馈
     */
    @JavascriptInterface
    public void userFeedback(JSONObject object, Config callback){
        // The click is tracked first, and then the feedback activity opens from the current
        // activity, which may be null if the page is gone.
        AppEventTracker.trackClick(StringDecoder.decode(""));
        FunctionEntrance.launchUserFeedBackActivity(getActivity());
    }

    // 以下接口在此类中为空实现

    @JavascriptInterface
    public void addBatteryStateListener(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void applyConstantsPermission(JSONObject jsonObject, Config callback) throws JSONException {
    }

    @JavascriptInterface
    public void canReadConstants(JSONObject jsonObject, Config callback) throws JSONException {
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public long getBatteryTime(JSONObject jsonObject) {
        return 0L;
    }

    @JavascriptInterface
    public void getConnectionWifi(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void getContactsList(JSONObject jsonObject, Config callback) throws JSONException {
    }

    @JavascriptInterface
    public void getLaunchStatus(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void getNoGrantNumber(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void getTopUsageAppList(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject jsonObject, Config callback) throws JSONException {
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject jsonObject) throws JSONException {
    }

    @JavascriptInterface
    public void pullUpSystemContactsSelectPhone(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public void resetBatteryTime(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public void sharePic(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject jsonObject, Config callback) {
    }

    @JavascriptInterface
    public String wifiGetIpAddressByWifi(JSONObject jsonObject) {
        return "";
    }

    @JavascriptInterface
    public String wifiGetWifiLinkSpeed(JSONObject jsonObject) {
        return "";
    }

    /**
     * Maps the current NetworkUtils type to a decoded label. Any enum constant not listed falls to
     * default and yields an empty string.
     */
    private String resolveNetworkType() {
        String type = "";
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_WIFI:
                type = StringDecoder.decode("");
                break;
            case NETWORK_ETHERNET:
                type = StringDecoder.decode("");
                break;
            case NETWORK_2G:
                type = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                type = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                type = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                type = StringDecoder.decode("");
                break;
            default:
                break;

        }
        return type;
    }

    private void sendAppLogo(String packageName, Config callback) {
        // The icon bytes are read through the current activity for the given package.
        byte[] bytes = BitmapConverter.getAppIconBytes(getActivity(), packageName);
        // Base64.DEFAULT inserts line breaks into long output, so the page gets a wrapped string.
        // sendResult posts the reply to the UI thread.
        sendResult(callback, true, Base64.encodeToString(bytes, Base64.DEFAULT), "");
        return;
    }

    private void saveBitmapToFile(Bitmap bitmap, String url, boolean repair) {
        // Returns without saving once destroy() has cleared the context.
        if (context == null) {
            return;
        }
        Bitmap.CompressFormat format;
        // The file name is the current time in milliseconds, so a call at 12345 ms writes to
        // IMAGE_DIR/12345 plus an extension. Two saves in the same millisecond would get the same
        // name.
        String fileName = System.currentTimeMillis() + "";
        String targetFile = PathConfig.IMAGE_DIR + File.separator + fileName;
        String targetFileName;
        // The URL's ending chooses the pair: one decoded suffix selects PNG and its extension, and
        // every other URL is saved as JPEG with the other extension.
        if (url.endsWith(StringDecoder.decode(""))) {
            format = Bitmap.CompressFormat.PNG;
            targetFileName = targetFile + StringDecoder.decode("");
        } else {
            format = Bitmap.CompressFormat.JPEG;
            targetFileName = targetFile + StringDecoder.decode("");
        }
        SizeFormatter.saveBitmap(context, bitmap, repair, targetFileName, fileName, format);
    }
}
