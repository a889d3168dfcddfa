package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import lombok.Data;

/** What a waterfall layer is built from: its worker, position, priority, listener and display parameters. */
@Data
public class StratifyGroupConfig {
    private AdWorker adWorker;
    private String position;
    private int priority;
    private IAdListener adListener;
    private Context context;
    private AdWorkerParams adWorkerParams;
    private String stgId;
    private int adPositionType;
    private String sessionId;

    public String getPositionId() {
        return position;
    }

    /** Name of the layer's source pool: the position's cache key. */
    public String getSourceName() {
        return adWorker.getCacheKey();
    }

    public AdWorkerParams getWorkerParams() {
        return adWorkerParams;
    }

    public int getSourceIndex() {
        return priority;
    }

    public String getConfigId() {
        return stgId;
    }
}
