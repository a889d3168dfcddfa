/*
 * Handles a successful reply to the secondary prejudge request. The JSON becomes a
 * PrejudgeNatureBean with code 200 and an attribution event is reported. The bean then reaches
 * AttributionManager's prejudge success handling either after the custom attribution controller
 * answers, posted to the UI thread, or directly with a null override.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import org.json.JSONObject;

class PrejudgeResponseListener implements Response.Listener<JSONObject> {

    /**
     * Unlike the activation listener's callback, this one does not write the logical nature onto
     * the bean; the value travels only as the override argument.
     */
    private static class CustomCallback implements CustomAttributionCallback.Callback{

        private final PrejudgeNatureBean mBean;

        private final PrejudgeResponseListener mListener;
        CustomCallback(PrejudgeResponseListener listener , PrejudgeNatureBean bean){
            this.mListener = listener;
            this.mBean = bean;
        }
        @Override
        public void onComplete(boolean logicNature) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    AttributionManager.dispatchPrejudgeSuccess(mListener.manager, mBean, logicNature);
                }
            });
        }
    }

    private final AttributionManager manager;

    PrejudgeResponseListener(AttributionManager manager){
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject object) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + object);
        PrejudgeNatureBean result = JSON.parseObject(object.toString(), PrejudgeNatureBean.class);
        // Set here because the body has no code; a value of 200 lets notifyPrejudgeResult apply
        // the non-natural config update.
        result.code = 200;

        String activityChannel = result.activityChannel;
        boolean isNatureChannel = result.isNatureChannel;
        AttributionManager.trackAttribution(manager, StringDecoder.decode(""), activityChannel, isNatureChannel, result.attributionType, result.isAttributionSuccess);

        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
            SceneAdSdk.getParams().getCustomAttributionController().handle(result, new CustomCallback(this, result));
        } else {
            // A null override leaves the decision to the server's isNatureChannel once
            // saveAttribution clears natureOverride.
            AttributionManager.dispatchPrejudgeSuccess(manager, result, null);
        }
    }
}
