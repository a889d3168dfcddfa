/*
 * Turns on the risk-control engine, obtains an AID from it, and then links that AID to the
 * logged-in user on the server. start checks the enable flag in SceneAdParams and initializes
 * RiskControlEngine with an IDParams that supplies the IMEI list and the OAID. Only on init code 0
 * does start call requestAid. requestAid asks the engine for the UUID through an AIDCallBack whose
 * onFinish tells the AidResultListener when the result changed, stores the result in aid and calls
 * bindAid. bindAid posts the AID through IUserService when shouldBindAid passes, and writes it to
 * MMKV once the server accepts it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * @description AID 风控
 */
public final class AidManager {

    /**
     * MMKV key under which shouldBindAid reads the last bound AID.
     */
    private static final String prefKey = StringDecoder.decrypt("");


    public AidManager() {
    }

    /**
     * Last AID and code handed to the AidResultListener, kept so that a repeated identical result
     * is not passed on again; lastCode starts at 0.
     */
    private String lastAid;

    private int lastCode;

    /**
     * 获取uuid
     */
    private int fetchUuid(SceneAdParams sceneParams) {
        // Returns the engine's immediate status code, which requestAid only logs; the AID itself
        // arrives later in onFinish.
        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String aid, int code) {
                // 若设置了AID监听器，并且结果和上次不同才下发结果
                AidResultListener resultCallback = sceneParams == null ? null : sceneParams.getAidListener();
                if (resultCallback != null) {
                    // Notifies when nothing has been sent yet, or when the AID or the code differs
                    // from the last one sent. For example, aid "x" with code 1 twice in a row
                    // notifies once, while "x" then arriving with code 2 notifies again. As long
                    // as lastAid is empty, every result is passed on.
                    if (TextUtils.isEmpty(lastAid)
                            || !TextUtils.equals(lastAid, aid)
                            || lastCode != code) {
                        lastCode = code;
                        lastAid = aid;
                        resultCallback.onResult(code, aid);
                    }
                }

                // 保存aid
                AidManager.this.aid = aid;

                // 绑定aid
                bindAid();


                // The log text depends on whether code is 2, 1 or anything else.
                if (LogUtils.isLogEnable()) {
                    String aidTypeDesc = StringDecoder.decrypt(code == 2 ? "" : code == 1 ? "" : "");

                    LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt("" ) + aid + StringDecoder.decrypt("") + aidTypeDesc);
                }
            }
        });
    }



    /**
     * Latest AID from onFinish, null until the engine first answers; read by bindAid and getAid.
     */
    private String aid;

    /**
     * Builds the engine parameters and returns the code from RiskControlEngine.init, which start
     * treats as success only when it is 0.
     */
    private int initRiskEngine(Context context) {
        IDParams idParams = new IDParams() {
            @Override
            public List<String> getIDList() {
                // The IMEI list is cached in idList after the first non-empty lookup, so later
                // calls skip Machine.getIMEI.
                if (idList != null) {
                    return idList;
                }

                String imei = null;
                Application application = SceneAdSdk.getApplication();
                if (application != null) {
                    imei = Machine.getIMEI(application);
                }

                // An empty result is not cached, so a later call reads the IMEI again, for example
                // once SceneAdSdk.getApplication() is non-null.
                if (TextUtils.isEmpty(imei)) {
                    return Collections.emptyList();
                }

                idList = new ArrayList<>(1);
                idList.add(imei);
                return idList;
            }

            private List<String> idList;

            @Override
            public String getOaid() {
                return SceneAdSdk.getMdidInfo().getOaid();
            }
        };
        AIDParams aidParams = new AIDParams();

        aidParams.setIDParams(idParams);

        return RiskControlEngine.init(context, aidParams);
    }

    /**
     * 是否需要绑定aid
     */
    private boolean shouldBindAid(String aid) {
        // Three gates must all pass: a non-empty AID, a user service whose getWxUserInfo() is
        // non-null, and an AID that differs from the stored one.
        if (TextUtils.isEmpty(aid)) {
            LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            return false;
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null || userService.getWxUserInfo() == null) {
            LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            return false;
        }

        // Skips the server call when this AID equals the value stored under prefKey, so an AID
        // that is already recorded is not sent again.
        String lastAid = MmkvProvider.getMmkv(StringDecoder.decrypt("")).decodeString(prefKey, null);

        if (TextUtils.equals(lastAid, aid)) {
            LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            return false;
        }

        return true;
    }




    /**
     * 初始化风控引擎并请求AID
     */
    public void start(Context context, SceneAdParams sceneParams) {
        // A null context or a disabled flag leaves the engine uninitialized, and no AID is
        // requested.
        if (context == null) {
            return;
        }

        boolean enabled = sceneParams != null && sceneParams.isEnableAidRiskManagement();

        if (!enabled) {
            LogUtils.loge(StringDecoder.decrypt(""), StringDecoder.decrypt("" ));
            return;
        }

        int code = initRiskEngine(context);

        // A non-zero init code stops here, and requestAid is not called.
        if (code == 0) {
            LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt("" ));
            requestAid(sceneParams);
        } else {
            LogUtils.loge(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        }
    }

    /**
     * 绑定aid
     */
    public void bindAid() {
        // Runs from onFinish, and can run again later, for example when a later call finds
        // getWxUserInfo() non-null and the user check passes.
        if (!shouldBindAid(aid)) {
            return;
        }

        LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt(""));

        // Captures the AID now, so the success handler stores the value that was actually sent
        // even if aid changes before the response.
        final String aidValue = aid;

        // The service is looked up again; if it is absent, the bind is quietly skipped.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            return;
        }

        userService.bindUuidFormAid(
                aidValue,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only a successful response writes the AID; on error nothing is written,
                        // and the stored value stays as it was.
                        MmkvProvider.getMmkv(StringDecoder.decrypt("")).encode(StringDecoder.decrypt(""), aidValue);
                        LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt("") + aidValue);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null error is logged with a fixed text in place of a message.
                        LogUtils.loge(StringDecoder.decrypt(""), StringDecoder.decrypt("") + (error == null ? StringDecoder.decrypt("") : error.getMessage()));
                    }
                }
        );
    }

    public String getAid() {
        return aid;
    }

    /**
     * 请求 AID
     */
    public void requestAid(SceneAdParams sceneParams) {
        // Checks the enable flag again because requestAid is public and may be called without
        // start; it does not check that the engine was initialized.
        boolean enabled = sceneParams != null && sceneParams.isEnableAidRiskManagement();

        if (!enabled) {
            LogUtils.loge(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            return;
        }

        int code = fetchUuid(sceneParams);

        // Status text is built only when logging is enabled; codes 0, 1, -1 and -2 each get their
        // own text, and any other code keeps the default.
        if (LogUtils.isLogEnable()) {
            String statusDesc = StringDecoder.decrypt("");
            if (code == 0) {
                statusDesc = StringDecoder.decrypt("");
            } else if (code == 1) {
                statusDesc = StringDecoder.decrypt("");
            } else if (code == -1) {
                statusDesc = StringDecoder.decrypt("");
            } else if (code == -2) {
                statusDesc = StringDecoder.decrypt("");
            }

            LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt("") + statusDesc);
        }
    }
}
