package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class ScreenTaskStrategy extends ScreenTask {
    public ScreenTaskStrategy(@NonNull InsideGuideManager guideController) {
        super(guideController);
    }

    @Override
    public boolean isConditionMet(AdConfig adConfig) {
        if (!adConfig.isEnabled()) {
            LogUtils.logd(ScreenTask.TAG, StringDecoder.decode(""));
            return false;
        } else if (!adConfig.isAvailable()) {
            LogUtils.logd(ScreenTask.TAG, StringDecoder.decode(""));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction(StringDecoder.decode(""));
        context.registerReceiver(new ActionReceiver(this), intentFilter);
    }

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }

    public static class ActionReceiver extends BroadcastReceiver {
        private final ScreenTask owner;

        public ActionReceiver(@NonNull ScreenTask owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (null != intent) {
                if (null != intent.getAction()) {
                    String action = intent.getAction();
                    if (StringDecoder.decode("").equals(action)) {
                        this.owner.trigger();
                    }

                }
            }
        }
    }
}
