/*
 * Wraps UMShareAPI calls for SHARE_MEDIA.WEIXIN behind an AuthCallback. login requests platform
 * user info and copies entries of the result map into a LoginRequest. logout deletes the stored
 * OAuth grant. Both turn completion, error and cancel from UMAuthListener into the matching
 * callback, ignore onStart, and do nothing when callback is null.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuth {

    public static void login(Activity context, final AuthCallback callback) {

        // The result arrives later through the listener, so callers must get the outcome from the
        // callback, not from this call's return.
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    LoginRequest loginRequest = new LoginRequest();
                    // Each field is read from the result map with a decoded key; a key absent from
                    // the map leaves that field null, as Map.get returns null.
                    loginRequest.uid = map.get(StringDecoder.decode(""));
                    loginRequest.openId = map.get(StringDecoder.decode(""));
                    loginRequest.unionId = map.get(StringDecoder.decode(""));
                    loginRequest.name = map.get(StringDecoder.decode(""));
                    loginRequest.iconUrl = map.get(StringDecoder.decode(""));
                    loginRequest.gender = map.get(StringDecoder.decode(""));
                    loginRequest.province = map.get(StringDecoder.decode(""));
                    loginRequest.city = map.get(StringDecoder.decode(""));
                    loginRequest.accessToken = map.get(StringDecoder.decode(""));
                    loginRequest.refreshToken = map.get(StringDecoder.decode(""));
                    loginRequest.expiration = map.get(StringDecoder.decode(""));
                    callback.onSuccess(loginRequest);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The error code and Throwable are discarded; callers receive only a fixed
                    // decoded message.
                    callback.onError(StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public static void logout(Activity context, final AuthCallback callback) {
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Logout yields no user data, so onSuccess receives null and implementations
                    // must accept that.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }


}
