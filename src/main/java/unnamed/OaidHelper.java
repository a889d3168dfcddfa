package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {
    private static volatile OaidHelper instance;
    public static long requestStartTime = -1;
    private SharePrefenceUtils prefs;
    private String oaid;
    private boolean reported;
    private boolean retryNeeded;

    private boolean initialized = false;

    public static OaidHelper getInstance(final Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        retryNeeded = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private void saveOaid(String oaid, Runnable callback) {
        SceneAdSdk.oaid(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);

        AttributionManager.getInstance().dispatchStageAsync(3);
    }

    private void requestOaidOnce(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        OaidFetcher oaidFetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                SceneAdSdk.oaid(oaid);
                OaidHelper.this.oaid = oaid;
                prefs.putString(StringDecoder.decode(""), oaid);
            }

            @Override
            public void onFailure(int code) {

            }
        });
        oaidFetcher.fetchOaid(context);
    }

    private void reportResult(Context context, int resultCode, String oaid) {
        long elapsedTime = SystemClock.elapsedRealtime() - requestStartTime;
        LogUtils.logw(null, StringDecoder.decode("") + elapsedTime + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + oaid);
        requestStartTime = -1;
        if (reported) {
            return;
        }
        JSONObject map = new JSONObject();
        try {
            map.put(StringDecoder.decode(""), elapsedTime);
            map.put(StringDecoder.decode(""), resultCode == 200);
            if (resultCode == 200) {
                map.put(StringDecoder.decode(""), oaid);
            } else {
                String reason = StringDecoder.decode("");
                switch (resultCode) {
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                map.put(StringDecoder.decode(""), reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance().trackEvent(StringDecoder.decode(""), map);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        if (resultCode == 500 && Machine.isNetworkOK(context)) {
            retryNeeded = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * 尝试获取oaid
     *
     * @param context 上下文
     */
    public void fetchOaid(final Context context, Runnable callback) {
        if (!TextUtils.isEmpty(oaid)) {
            // 有oaid
            LogUtils.logw(null, StringDecoder.decode("") + oaid);
            saveOaid(oaid, callback);

            requestOaidOnce(context);
        } else {
            if (retryNeeded) {
                LogUtils.logw(null, StringDecoder.decode(""));

                AttributionManager.getInstance()
                        .dispatchStageAsync(4);
                requestOaidOnce(context);
                return;
            }
            if (requestStartTime != -1) { // 之前已经开始请求，不需要重复
                return;
            }

            requestStartTime = SystemClock.elapsedRealtime();
            // 没有oaid
            OaidFetcher oaidFetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    reportResult(context, 200, oaid);
                    saveOaid(oaid, callback);
                }

                @Override
                public void onFailure(int code) {
                    // 获取失败
                    reportResult(context, code, "");
                    AttributionManager.getInstance()
                            .dispatchStageAsync(4);
                }
            });

            oaidFetcher.fetchOaid(context);
        }
    }
}
