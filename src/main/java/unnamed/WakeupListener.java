/*
 * Base FunctionWakeup listener that remembers whether a wake-up happened and reports wake-up
 * events to StatisticsManager with the subclass's type under a decoded key. Subclasses supply
 * getType and setEnable. onWakeup sets the flag, reports, and in debug mode shows a toast with the
 * type and the app name. wakeupOther does nothing unless overridden.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

public abstract class WakeupListener implements FunctionWakeup.Listener {
    /**
     * 是否已经被唤醒
     */
    private boolean mIsWakeup;

    /**
     * 自己管理统计
     */
    public final void reportWakeup(String eventName, String function) {
        // Final, so every subclass reports the same way; without an application nothing is sent,
        // and errors are only logged.
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), function);
            StatisticsManager.getIns(application).doStatistics(eventName, jsonObject);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }

    }

    @Override
    public void wakeupOther() {

    }

    /**
     * True from the first onWakeup onward; nothing in this class resets it.
     */
    public boolean isWakeup() {
        return mIsWakeup;
    }

    @Override
    public void onWakeup() {
        // Set before reporting, so isWakeup already returns true while statistics are sent.
        mIsWakeup = true;
        reportWakeup(StringDecoder.decode(""), getType());
        Context context = SceneAdSdk.getApplication();
        // The toast appears only in debug mode and only when the application is available.
        if (SceneAdSdk.isDebug() && context != null) {
            ToastUtils.showSingleToast(context, getType() + StringDecoder.decode("") + AppUtils.getAppName(context, context.getPackageName()));
        }
    }

    /**
     * 由子类指定唤醒类型
     */
    public abstract String getType();

    public abstract void setEnable(boolean enable);
}
