/*
 * A ScreenTask step that passes only when the AdConfig is both enabled and available, logging
 * which check failed. Its execute just advances to the following step through next().
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class ReadyCheckTask extends ScreenTask {
    public ReadyCheckTask(@NonNull InsideGuideManager controller) {
        super(controller);
    }

    @Override
    public boolean isConditionMet(AdConfig config) {
        // Enabled is tested first, so a config that is both disabled and unavailable logs only the
        // first message.
        if(!config.isEnabled()){
            LogUtils.logd(TAG,StringDecoder.decode("") );
            return false;
        }
        if (!config.isAvailable()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    @Override
    public void execute() {
        next();
    }

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }
}
