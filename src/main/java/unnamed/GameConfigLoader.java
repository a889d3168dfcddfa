package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The mini-game server calls: the game config, and the report of a game played. */
public class GameConfigLoader {
    private static final GameConfigLoader INSTANCE = new GameConfigLoader();

    public static GameConfigLoader getInstance() {
        return INSTANCE;
    }

    public void requestBaoQuGameConfig(ResultCallback<BaoQuGameResponse> callback) {
        ServerCall.post(SceneAdSdk.getApplication(), StringDecoder.decode(""), new JSONObject(),
                response -> callback.onSuccess(JSON.parseObject(response.toString(), BaoQuGameResponse.class)),
                error -> callback.onFail(error.getMessage()));
    }

    public void reportGamePlayed(String gameName) {
        try {
            ServerCall.post(SceneAdSdk.getApplication(), StringDecoder.decode(""), new JSONObject().put("gameName", gameName),
                    response -> { }, error -> LogUtils.loge(null, error));
        } catch (JSONException ignored) {
        }
    }
}
