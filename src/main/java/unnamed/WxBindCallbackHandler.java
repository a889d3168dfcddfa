/*
 * Relays Wx bind outcomes to a BindResultListener as fastjson strings. Received user info is bound
 * through the WxBindManager singleton, and its result is forwarded. A bind error becomes a failed
 * WxBindResult, and with a null listener neither path reaches anyone.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

public class WxBindCallbackHandler implements WxBindListener {
    private final BindResultListener listener;

    public WxBindCallbackHandler(BindResultListener listener) {
        this.listener = listener;
    }

    private void dispatchBindResult(WxBindResult result) {
        if (listener != null) {
            listener.onBindResult(JSON.toJSONString(result));
        }
    }

    @Override
    public void onUserInfoReceived(WxUserInfo userInfo) {
        // Binds only when the scene-ad service has a Wx login callback and user info is present;
        // otherwise the event is dropped.
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() != null
                && userInfo != null) {
            WxBindManager.getInstance().bind(userInfo, result -> dispatchBindResult(result));
        }
    }

    @Override
    public void onBindError(String errorMessage) {
        LogUtils.loge(null, StringDecoder.decode("") + errorMessage);
        if (listener != null) {
            // Same JSON shape as a real bind result, with success false, code -1, the error text
            // as msg and null data.
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(errorMessage);
            result.setData(null);
            listener.onBindResult(JSON.toJSONString(result));
        }
    }
}
