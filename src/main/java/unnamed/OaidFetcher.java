/*
 * Requests the device OAID from MdidSdkHelper and passes the result to an OaidCallback, while a
 * timeout on the main thread runs alongside the SDK listener. fetchOaid posts the timeout and then
 * initializes the SDK. If the SDK returns one of the listed error codes at once, the timeout is
 * cancelled and failure is reported; any other code leaves the answer to OnSupport or the timeout.
 * onTimeout reports failure and nulls the callback, so listener results that arrive later are
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class OaidFetcher {
    /**
     * The timeout fires ten seconds after fetchOaid starts.
     */
    private static final long TIMEOUT_MS = 10000;
    /**
     * onTimeout passes this value to onFailure as its error code.
     */
    public static final int CLOSE_DELAY_MS = 500;
    public static final int RETRY_DELAY_MS = 200;

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(int errorCode);
    }

    private Handler handler;
    private Runnable timeoutTask;
    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                // Success needs a supplier that is non-null, reports support and gives a non-empty
                // OAID.
                if (idSupplier != null && idSupplier.isSupported() && !TextUtils.isEmpty(idSupplier.getOAID())) {
                    String oaid = idSupplier.getOAID();
                    if (callback != null) {
                        // Cancels the pending timeout before reporting success; the handler is
                        // already null if fetchOaid cancelled it after a failure code.
                        if (handler != null) {
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }
                        if (callback != null) {
                            callback.onSuccess(oaid);
                        }
                        LogUtils.loge(null, StringDecoder.decode("") + oaid);
                    }
                } else if (callback != null) {
                    // Sends the same value that fetchOaid counts among its immediate failure
                    // codes; this branch does not cancel the timeout.
                    callback.onFailure(1008612);
                }
            }
        });
    }

    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.onFailure(CLOSE_DELAY_MS);
        LogUtils.loge(null, StringDecoder.decode(""));
        // Nulling the callback keeps a late SDK answer from reporting after the timeout.
        callback = null;
    }

    public void fetchOaid(Context context) {
        // Uses the main looper, so onTimeout always runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
        // This default survives if initSdk throws, so an exception falls into the failure cases
        // below.
        int errorCode = 1008615;
        try {
            errorCode = initSdk(context);
        } catch (Exception ignored) {
        }
        // The listed codes mean immediate failure; any other code waits for the listener or the
        // timeout.
        switch (errorCode) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (callback != null) {
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                        timeoutTask = null;
                        handler = null;
                    }
                    LogUtils.loge(null, StringDecoder.decode(""));
                    callback.onFailure(errorCode);
                }
                break;
            default:
                break;
        }
    }
}
