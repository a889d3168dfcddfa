package unnamed;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

/** Receives the activation result (code 200, or -1 no network, -2 disabled, 500 failed). */
public interface ActivateCallback {
    void onResult(DeviceActivateBean bean);
}
