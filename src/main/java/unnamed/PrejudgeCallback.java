package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/** Receives the attribution verdict (code 200, or -1 no network, -2 disabled, 500 failed). */
public interface PrejudgeCallback {
    void onResult(PrejudgeNatureBean bean);
}
