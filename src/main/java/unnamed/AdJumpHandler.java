/*
 * Parses the incoming string as JSON text. When its action field equals one fixed decoded value,
 * it starts AdLauncher with an ad source and a SceneAdPath read from a nested object. handle
 * returns true only after that launch; an empty or different action, or text that fails to parse,
 * gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class AdJumpHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String externalUri) {
        try {
            // Text that is not valid JSON throws here and falls to the catch, so handle returns
            // false instead of failing.
            JSONObject jsonObject = new JSONObject(externalUri);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    JSONObject object = jsonObject.optJSONObject(StringDecoder.decode(""));
                    String adSource = null;
                    SceneAdPath adPath = new SceneAdPath();
                    // Without the nested object, adSource stays null and the path keeps its
                    // defaults, but the launch still runs.
                    if(object != null){
                        adSource = object.optString(StringDecoder.decode(""));
                        String activityEntrance = object.optString(StringDecoder.decode(""));
                        String activitySource = object.optString(StringDecoder.decode(""));
                        adPath.setActivityEntrance(activityEntrance);
                        adPath.setActivitySource(activitySource);
                    }
                    AdLauncher.start(SceneAdSdk.getApplication(), adSource, adPath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
