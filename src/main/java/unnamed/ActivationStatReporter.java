package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Activation statistics: the activation status and the SDK start-up of attributed users. */
public class ActivationStatReporter {
    private static final ActivationStatReporter INSTANCE = new ActivationStatReporter();

    public static ActivationStatReporter getInstance() {
        return INSTANCE;
    }

    public void reportStatus(int status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException ignored) {
        }
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics("activate_status", json);
    }

    public void reportStartup() {
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics("sdk_startup", new JSONObject());
    }
}
