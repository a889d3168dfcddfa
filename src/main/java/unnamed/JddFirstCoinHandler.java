/*
 * Parses a JSON payload and, when its function-name field matches an expected value, builds a
 * SceneAdPath from an optional nested object and passes it to the user service's addJddFirstCoin.
 * Parse and service exceptions are caught and printed, and the handler returns false in every
 * case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 解析 JSON 载荷，匹配时调用 addJddFirstCoin
 */
public class JddFirstCoinHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            String funName = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(funName) && funName.equals(StringDecoder.decode(""))) {
                JSONObject jsonObject = json.optJSONObject(StringDecoder.decode(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                // Without the nested object the path is sent with entrance and source left unset;
                // a missing key inside it falls back to an empty string.
                if (jsonObject != null) {
                    sceneAdPath.setActivityEntrance(jsonObject.optString(StringDecoder.decode(""), ""));
                    sceneAdPath.setActivitySource(jsonObject.optString(StringDecoder.decode(""), ""));
                }
                ModuleService.getService(IUserService.class).addJddFirstCoin(sceneAdPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
