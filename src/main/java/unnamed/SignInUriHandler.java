/*
 * Handles a JSON action payload. When the command id field matches a fixed value and a params
 * object is present, it builds a scene path from the module and page fields and asks the support
 * service to show a sign-in dialog, passing the whole params JSON. It returns true only in that
 * case; a mismatch, missing params or any exception return false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 统一跳转-弹出签到dialog的uri
 */
public class SignInUriHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String strJsonParams) {
        try {
            // Malformed JSON throws here and is caught below, giving false.
            JSONObject jsonObject = new JSONObject(strJsonParams);
            String commandId = jsonObject.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(commandId) && commandId.equals(StringDecoder.decode(""))){
                JSONObject jsonParams = jsonObject.optJSONObject(StringDecoder.decode(""));
                if(jsonParams != null){
                    String value = jsonParams.toString();
                    // optString yields an empty string for an absent field, so the path may carry
                    // empty module or page names.
                    String moduleName = jsonParams.optString(StringDecoder.decode(""));
                    String pageName = jsonParams.optString(StringDecoder.decode(""));
                    SceneAdPath sceneAdPath = new SceneAdPath(moduleName,pageName);
                    ISupportService module = ModuleService.getService(ISupportService.class);
                    module.showSignInDialog(value,sceneAdPath);
                    return true;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
}
