/*
 * Tracks whether the account is cancelled or awaiting cancellation. Flags are restored from shared
 * preferences at construction and refreshed from a device-activation result. requestCancelCheck
 * answers at once from the stored flags, or queues the callback until onActivateResult answers the
 * whole queue. After a notice or logout hint, callbacks allowed to cancel wait in cancelCallbacks
 * until finishCancelHint passes on the user's choice, either to the activity bound through
 * bindActivity or to those callbacks.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountCancelManager {
    private Activity activity;
    private static final String TAG = StringDecoder.decode("");

    private boolean cancelFlag;
    private boolean canCancel;

    /**
     * Callbacks waiting for the user's answer to the hint; filled only while canCancel is true and
     * emptied by finishCancelHint.
     */
    private List<CancelCallback> cancelCallbacks;

    /**
     * Callbacks that arrived before any activation result was known; each gets one onResult from
     * notifyPendingCallbacks, then the list is cleared.
     */
    private List<CancelCallback> pendingCallbacks;

    private AccountHintListener cancelCallback;


    private DeviceActivateBean activateBean;

    private static AccountCancelManager instance;

    /**
     * Set from the result's isShowNotice, not isCancelAccount; while true every check shows the
     * stop-operation page.
     */
    private boolean accountCancelled = false;
    private boolean logoutHinted = false;


    /**
     * accountCancelled comes from one preference file, cancelFlag and canCancel from another, each
     * false when nothing is stored.
     */
    private AccountCancelManager() {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        accountCancelled = prefenceUtils.getBoolean(StringDecoder.decode(""), false);

        SharePrefenceUtils prefenceUtils1 = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        cancelFlag = prefenceUtils1.getBoolean(StringDecoder.decode(""), false);
        canCancel = prefenceUtils1.getBoolean(StringDecoder.decode(""), false);

        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        cancelCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * The lock is taken only while no instance exists, and the second null check stops two threads
     * that both saw null from each creating one.
     */
    public static AccountCancelManager getInstance() {
        if (instance == null) {
            synchronized (AccountCancelManager.class) {
                if (instance == null) {
                    instance = new AccountCancelManager();
                }
            }
        }
        return instance;
    }

    public void onActivateResult(DeviceActivateBean result) {
        LogUtils.logi(TAG, StringDecoder.decode(""));

        boolean notifyPending = false;
        // Only a non-null result with code 200 updates state; anything else releases every queued
        // callback with false.
        if(result != null && result.code == 200){
            activateBean = result;

            // activateBean must already be set because saveCancelState reads the notice texts from
            // it; applyActivateBean then refreshes canCancel before the check below reads it.
            saveCancelState(result.isShowNotice);
            applyActivateBean(result);

            // With nothing queued the result is only stored. A notice wins over account
            // cancellation, and if neither flag is set queued callers are told false.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if(result.isShowNotice){
                    showAppStopOperation();
                    notifyPending = true;
                } else if(result.isCancelAccount){
                    // Queued callers are held for confirmation only when cancellation is allowed,
                    // but the hint is shown and they get true either way.
                    if (canCancel) {
                        for (CancelCallback callback : pendingCallbacks) {
                            cancelCallbacks.add(callback);
                        }
                    }
                    showLogoutHint();
                    notifyPending = true;
                }
                notifyPendingCallbacks(notifyPending);
            }
        } else {
            notifyPendingCallbacks(false);
            LogUtils.logi(TAG, StringDecoder.decode("")+(result != null ? String.valueOf(result.code) : "null"));
        }
    }

    private void applyActivateBean(DeviceActivateBean bean) {
        boolean cancelFlag = bean.isCancelAccount;
        boolean canCancel = bean.isCanCancel;
        // A missing applyCancelTime is stored as 0.
        long applyCancelTime = bean.applyCancelTime == null ? 0L : bean.applyCancelTime;
        saveCancelInfo(cancelFlag,canCancel,applyCancelTime);
    }
    private void saveCancelState(boolean cancelled) {
        accountCancelled = cancelled;
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        prefenceUtils.putBoolean(StringDecoder.decode(""),cancelled);
        prefenceUtils.putString(StringDecoder.decode(""),activateBean.noticeTitle);
        prefenceUtils.putString(StringDecoder.decode(""),activateBean.noticeContent);
    }
    private void showLogoutHint() {
        LogUtils.logi(TAG,StringDecoder.decode(""));
        logoutHinted = true;
        LogoutHintActivity.start(SceneAdSdk.getApplication());
    }

    private void showAppStopOperation() {
        LogUtils.logi(TAG,StringDecoder.decode(""));
        logoutHinted = true;
        AppStopOperationActivity.start(SceneAdSdk.getApplication());
    }

    /**
     * Ignored while the account is cancelled or cancellation isn't allowed, which leaves any
     * earlier binding in place.
     */
    public void bindActivity(Activity activity, AccountHintListener callback) {
        if (accountCancelled) {
            return;
        }
        if (!canCancel) {
            return;
        }
        this.activity = activity;
        this.cancelCallback = callback;
    }

    /**
     * The first matching case answers synchronously: a cancelled account shows the stop page and
     * gives true, a cancel flag shows the logout hint and gives true, and an activated device, a
     * known result or finished activation gives false. Only otherwise is the callback queued for
     * onActivateResult.
     */
    public void requestCancelCheck(CancelCallback callback) {
        LogUtils.logi(TAG, StringDecoder.decode("") + accountCancelled);

        if (accountCancelled) {
            showAppStopOperation();
            callback.onResult(true);
            return;
        }

        if(cancelFlag){
            if (canCancel) {
                cancelCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
            return;
        }
        if (AttributionManager.getInstance().isActivated()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            callback.onResult(false);
            return;
        }

        if (activateBean != null || ConfigManager.getInstance().isActivateDone()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            callback.onResult(false);
        } else {
            // wait until the activation result arrives
            pendingCallbacks.add(callback);
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Clearing after the loop means a later result finds the queue empty.
     */
    private void notifyPendingCallbacks(boolean needLoad) {
        for (CancelCallback callback : pendingCallbacks) {
            callback.onResult(needLoad);
        }
        pendingCallbacks.clear();
    }


    public boolean isCancelled() {
        return accountCancelled || cancelFlag;
    }

    /**
     * A confirmed cancellation goes to ConfigManager when an activity is bound, otherwise to each
     * held callback. Either way the held callbacks and the binding are then dropped, so declining
     * calls none of them.
     */
    public void finishCancelHint(boolean isCancel) {
        if (isCancel) {
            if (activity != null) {
                ConfigManager.getInstance().handleAccountCancel(activity, cancelCallback);
            } else {
                for (CancelCallback callback : cancelCallbacks) {
                    callback.onCancelConfirmed();
                }
            }
        }
        cancelCallbacks.clear();
        activity = null;
        cancelCallback = null;
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    public boolean isLogoutHinted() {
        return logoutHinted;
    }

    /**
     * Updates the in-memory flags and persists them with the apply time through ActivateStorage.
     */
    public void saveCancelInfo(boolean cancelFlag, boolean canCancel, long applyCancelTime) {
        this.cancelFlag = cancelFlag;
        this.canCancel = canCancel;
        ActivateStorage.getInstance(SceneAdSdk.getApplication()).saveCancelInfo(cancelFlag,canCancel, applyCancelTime);
    }

    public void setLogoutHinted(boolean logoutHinted) {
        this.logoutHinted = logoutHinted;
    }

}
