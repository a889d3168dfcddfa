/*
 * Builds a broadcast receiver for two actions under one data scheme, registers it when a context
 * is given, and returns it so the caller can unregister it later. On each broadcast it reads the
 * intent's data string. If splitting that string gives exactly two parts, it keeps the second
 * part. It then passes the result as a package name to whichever callback method matches the
 * action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ReceiverFactory {
    /**
     * 注册广播接收器
     */
    public static BroadcastReceiver createReceiver(@Nullable Context context, @Nullable ActionCallback callback) {
        BroadcastReceiver interActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String uriScheme = intent.getDataString();
                String packageName = uriScheme;
                String[] strings = null;
                // A null or empty data string is passed on unchanged, so the callback can receive
                // null or "".
                if (uriScheme != null && !uriScheme.isEmpty()) {
                    strings = uriScheme.split(StringDecoder.decode(""));
                }
                if (strings != null && strings.length == 2) {
                    packageName = strings[1];
                }
                String action = intent.getAction();
                if (StringDecoder.decode("").equals(action)) {
                    if (null != callback) {
                        callback.onPrimaryAction(packageName);
                    }
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (null != callback) {
                        callback.onSecondaryAction(packageName);
                    }
                }
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));
        // With a null context nothing is registered, but a receiver object is still returned.
        if (null != context) {
            context.registerReceiver(interActionReceiver, intentFilter);
        }
        return interActionReceiver;
    }

    /**
     * 广播回调接口
     */
    public interface ActionCallback {
        void onPrimaryAction(String param);

        void onSecondaryAction(String param);
    }
}
