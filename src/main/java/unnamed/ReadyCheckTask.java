package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class ReadyCheckTask extends ScreenTask {
    public ReadyCheckTask(@NonNull InsideGuideController controller) {
        super(controller);
    }

    @Override
    public boolean check(AdConfig config) {
        if(!config.isSwitchOn()){
            LogUtils.logd(TAG,StringDecoder.decode("") );
            return false;
        }
        if (!config.isPageAllowed()) {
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
