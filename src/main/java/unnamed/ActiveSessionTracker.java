package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活session回调处理
 */
public class ActiveSessionTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = StringDecoder.decode("");

    private boolean reported = false;

    private SessionStore sessionStore = new SessionStore();
    private BooleanPrefStore flagStore = new BooleanPrefStore();
    private TimeStore timeStore = new TimeStore();

    /**
     * 记录app首次激活时间
     */
    private void recordFirstOpenTime() {
        if (TextUtils.isEmpty(sessionStore.getSavedDate())) {
            String today = TimeFormatter.format(System.currentTimeMillis(),
                    StringDecoder.decode(""));
            sessionStore.saveDate(today);
        }
    }

    /**
     * 判断session是否超时
     *
     * @return true 代表超时
     */
    private boolean isSessionExpired() {
        // 以 946656000000L 作为当前时间的下限
        long nowMillis = Math.max(System.currentTimeMillis(), 946656000000L);
        long exitMillis = timeStore.getExitTime();
        long expiredCoolTime = timeStore.getExpireInterval();

        boolean result = Math.abs(nowMillis - exitMillis) > expiredCoolTime;
        LogUtils.logd(TAG, StringDecoder.decode("") + result);
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (!isSessionExpired()) {
                return;
            }

            recordFirstOpenTime();

            if (flagStore.isEnabled()) {
                flagStore.setEnabled(false);
            }

            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), reported);
            EventReporter.getInstance().trackEvent(StringDecoder.decode(""), data);

            reported = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        timeStore.saveExitTime(System.currentTimeMillis());

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
