/*
 * Parses the action string as JSON. When its action field equals an expected value and it carries
 * a nested dialog object, it opens a general dialog through the ISupportService module. The dialog
 * receives the reward, the description and a SceneAdPath built from two position fields. Returns
 * true only after that launch; malformed JSON, another action or a missing object yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * @description: 跳转指定通用弹窗
 */
public class LaunchDialogHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String actionUrl) {
        try {
            // A non-JSON actionUrl throws here, and the catch below turns that into a false
            // return.
            JSONObject jsonObject = new JSONObject(actionUrl);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                JSONObject dialogJSON = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (dialogJSON != null) {
                    // Missing fields fall back to 0 from optInt and an empty string from optString
                    // instead of failing.
                    int reward = dialogJSON.optInt(StringDecoder.decode(""));
                    String desc = dialogJSON.optString(StringDecoder.decode(""));
                    String position = dialogJSON.optString(StringDecoder.decode(""));
                    String secPosition = dialogJSON.optString(StringDecoder.decode(""));

                    SceneAdPath path = new SceneAdPath(position, secPosition);

                    // Any exception from this call, including a null service, is caught below and
                    // the method returns false.
                    ModuleService.getService(ISupportService.class)
                            .LaunchGeneralDialog(context, reward, desc, path);

                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
