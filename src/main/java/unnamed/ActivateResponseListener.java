/*
 * Handles a successful reply to the primary prejudge request that AttributionManager starts. It
 * parses the JSON into a DeviceActivateBean, marks it code 200 and reports an attribution event.
 * It then lets the custom attribution controller decide the logical nature, or passes the bean
 * straight to the manager's fallback handling with a null override.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import org.json.JSONObject;

class ActivateResponseListener implements Response.Listener<JSONObject> {

        private final AttributionManager manager;

        /**
         * Carries the listener and the bean into the controller's asynchronous completion. The
         * result is written onto the bean, and the handoff to the manager is posted to the UI
         * thread.
         */
        private static class CustomCallback implements CustomAttributionCallback.Callback{

            private final DeviceActivateBean mBean;

            private final ActivateResponseListener mListener;
            CustomCallback(ActivateResponseListener listener , DeviceActivateBean bean){
                this.mListener = listener;
                this.mBean = bean;
            }
            @Override
            public void onComplete(boolean logicNature) {
                mBean.isLogicNature = logicNature;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AttributionManager.dispatchActivateFallback(mListener.manager, mBean, logicNature);
                    }
                });
            }
        }

        ActivateResponseListener(AttributionManager manager){
            this.manager = manager;
        }

        @Override
        public void onResponse(JSONObject object) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + object);

            DeviceActivateBean bean = JSON.parseObject(object.toString(), DeviceActivateBean.class);
            // The parsed body carries no status, so 200 is set here; notifyPrejudgeResult applies
            // its config update only for code 200.
            bean.code = 200;

            String activateChannel = bean.activityChannel;
            boolean isNature = bean.isNatureChannel;
            AttributionManager.trackAttribution(manager, StringDecoder.decode(""), activateChannel, isNature, bean.attributionType, bean.isAttributionSuccess);

            if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
                SceneAdSdk.getParams().getCustomAttributionController().handle(bean, new CustomCallback(this, bean));
            } else {
                // Null means no override: saveAttribution then clears natureOverride, and
                // resolveNatureChannel falls back to the server's isNatureChannel.
                AttributionManager.dispatchActivateFallback(manager, bean, null);
            }
        }
    }
