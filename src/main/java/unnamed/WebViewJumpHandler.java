/*
 * Reads the string as JSON; when its action field matches a decoded value and a content object is
 * present, it copies web-view options from content into Intent extras and starts one of three
 * activities. handle returns true only after startActivity returns, and false when the action does
 * not match or when any step throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class WebViewJumpHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject content = jsonObject.optJSONObject(StringDecoder.decode(""));

            // An empty or different action, or a missing content object, leaves the request for
            // other handlers.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode("")) || content == null) {
                return false;
            }

            // 浏览器打开传递相关的
            int style = content.optInt(StringDecoder.decode(""));
            Intent i = new Intent();
            // Missing keys fall back to optInt's 0 and optString's empty string, and each
            // optBoolean default is given per key.
            i.putExtra(StringDecoder.decode(""), style);
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            String url2 = content.optString(StringDecoder.decode(""));
            i.putExtra(StringDecoder.decode(""), url2);
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));
            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));

            String scenePosition = content.optString(StringDecoder.decode(""));
            String sceneId = content.optString(StringDecoder.decode(""));
            i.putExtra(StringDecoder.decode(""), scenePosition);
            i.putExtra(StringDecoder.decode(""), sceneId);
            // The scene position and id are stored as extras and also form the path used to
            // resolve the final URL; the raw URL is still stored separately.
            SceneAdPath sceneAdPath = new SceneAdPath(scenePosition, sceneId);

            // 处理连接
            String resolvedUrl = AdPathUtils.resolveUrl(url2, sceneAdPath);
            i.putExtra(StringDecoder.decode(""), resolvedUrl);

            // Needed because the context may not be an Activity, and starting an activity from
            // such a context requires a new task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            i.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode("")));

            // Generic params from content are copied after the named extras, then the raw URL is
            // added again under another key.
            IntentExtrasHelper.putParams(i, content);
            IntentExtrasHelper.putString(i, StringDecoder.decode(""), url2);
            // Style 1 selects the style-1 web activity and sets two extras to false after all the
            // generic ones; other styles choose by task type.
            if (style == 1) {
                i.setClass(context, CommonWebViewStyle1Activity.class);
                i.putExtra(StringDecoder.decode(""), false);
                i.putExtra(StringDecoder.decode(""), false);
            } else {
                String jPushTaskType = content.optString(StringDecoder.decode(""));
                // A matching task type opens the detail activity from the JPush service and passes
                // one more content field.
                if (StringDecoder.decode("").equals(jPushTaskType)) {
                    i.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
                    i.setClass(context, ModuleService.getService(IJPushService.class).getDetailActivity());
                } else {
                    i.setClass(context, CommonWebViewActivity.class);
                }
            }
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, service lookup failures and a missing activity all end up here,
            // reported as not handled.
            return false;
        }
        return true;
    }
}
