package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

/** The red-packet game's server calls and its saved progress. */
public class RedPacketGameModel {
    private static final String KEY_PROGRESS = "red_packet_progress";
    private static final RedPacketGameModel INSTANCE = new RedPacketGameModel();

    public static RedPacketGameModel getInstance() {
        return INSTANCE;
    }

    private void request(String url, ResultCallback<BaoQuGameResponse> callback) {
        ServerCall.post(SceneAdSdk.getApplication(), url, new JSONObject(),
                response -> callback.onSuccess(JSON.parseObject(response.toString(), BaoQuGameResponse.class)),
                error -> callback.onFail(error.getMessage()));
    }

    public void requestGameInfo(ResultCallback<BaoQuGameResponse> callback) {
        request(StringDecoder.decode(""), callback);
    }

    public void requestProgressReward(ResultCallback<BaoQuGameResponse> callback) {
        request(StringDecoder.decode(""), callback);
    }

    public void requestOpenRedPacket(ResultCallback<BaoQuGameResponse> callback) {
        request(StringDecoder.decode(""), callback);
    }

    public float getProgress() {
        return MmkvStore.getFloat(KEY_PROGRESS);
    }

    public void saveProgress(float progress) {
        MmkvStore.putFloat(KEY_PROGRESS, progress);
    }
}
