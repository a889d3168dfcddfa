package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Activation statistics: the activation status and the SDK start-up of attributed users. */
public class StatisticsReporter2 {
    private static final StatisticsReporter2 INSTANCE = new StatisticsReporter2();

    public static StatisticsReporter2 getInstance() {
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
