package unnamed;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/** Uploads cached statistics events as one JSON post to the statistics server. */
public class StatUploader {
    private final StatUploadConfig config;

    public StatUploader(StatUploadConfig config) {
        this.config = config;
    }

    public void upload(List<Stat> stats) {
        JSONObject body = StatUtils.buildUploadJson(stats, Clock.now());
        if (body == null) {
            return;
        }
        NetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(config.serverUrl).Json(body).Method(Request.Method.POST)
                .Success(response -> LogUtils.logd("StatUploader", "uploaded " + stats.size()))
                .Fail(error -> LogUtils.loge("StatUploader", "upload failed: " + error))
                .build().request();
    }
}
