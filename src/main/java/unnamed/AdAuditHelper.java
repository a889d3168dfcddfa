package unnamed;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/**
 * Asks the server whether this install is under review (the audit) and keeps the last verdict; a request that
 * fails gives the last verdict kept, which is "not failed" until the server has said otherwise.
 */
public final class AdAuditHelper {
    public static final AdAuditHelper INSTANCE = new AdAuditHelper();
    private static final String KEY_AUDIT_FAIL = "audit_fail";

    private Consumer<Boolean> listener;

    private AdAuditHelper() {
    }

    public void request(Consumer<Boolean> onResult) {
        listener = onResult;
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode(""))).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                MmkvStore.putBoolean(KEY_AUDIT_FAIL, data.getBooleanValue(StringDecoder.decode("")));
                deliver();
            }

            @Override
            public void onFailure(String code, String msg) {
                deliver();
            }
        });
    }

    public boolean isAuditFail() {
        return MmkvStore.getBoolean(KEY_AUDIT_FAIL);
    }

    private void deliver() {
        Consumer<Boolean> waiting = listener;
        listener = null;
        if (waiting != null) {
            waiting.accept(isAuditFail());
        }
    }

    /** Drops a listener still waiting for the verdict. */
    public void release() {
        listener = null;
    }
}
