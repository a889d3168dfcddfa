/*
 * Reads the scheme string as JSON. When its action field equals one expected value, it takes a
 * url, an ad position id and an ad source id from a nested param object and launches the url if
 * that url is non-empty. It returns true whenever the action matches, even with no param or an
 * empty url. Any other action or unparsable input returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 解析JSON参数并处理跳转事件
 */
public class UriSchemeHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String schemeUrl) {
        try {
            // Input that is not JSON throws here; the catch below prints it, and the method then
            // returns false.
            JSONObject jsonObj = new JSONObject(schemeUrl);
            String action = jsonObj.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                JSONObject param = jsonObj.optJSONObject(StringDecoder.decode(""));
                if (param != null) {
                    String url = param.optString(StringDecoder.decode(""));
                    // optString yields an empty string for a missing id, so SceneAdPath still gets
                    // non-null values.
                    String adPositionId = param.optString(StringDecoder.decode(""));
                    String adSourceId = param.optString(StringDecoder.decode(""));

                    if (!TextUtils.isEmpty(url)) {
                        SceneAdLauncher.launchTuia2(context, url, 0, new SceneAdPath(adPositionId, adSourceId));
                    }
                }
                // True means the action was recognised, not that a launch happened.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
