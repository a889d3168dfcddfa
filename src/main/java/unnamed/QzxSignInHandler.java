package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class QzxSignInHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString(StringDecoder.decode(""));
            JSONObject signInfoJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode("")) && signInfoJsonObject != null) {
                QzxSignInDialogBean bean = JSON.parseObject(signInfoJsonObject.toString(), QzxSignInDialogBean.class);
                String groupName = signInfoJsonObject.optString(StringDecoder.decode(""));
                String personName = signInfoJsonObject.optString(StringDecoder.decode(""));
                SceneAdPath sceneAdPath = new SceneAdPath(groupName, personName);
                SceneAdSdk.showQzxSignInDialog(bean, sceneAdPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
