package unnamed;

import android.util.Log;

import com.obraren.tool.network.response.IResponse;
import com.obraren.toolmodularui.bean.ModularBean;

import java.util.List;

/** Asks the server for the modules of a modular page; the list reaches the callback, a failure is logged. */
public class ModularRepo {
    private static final String TAG = "ModularRepo";

    public interface Callback {
        void onModules(List<ModularBean> modules);
    }

    /** The path of the module config on the server. */
    protected String path() {
        return StringDecoder.decode("");
    }

    public void request(int modularId, Callback callback) {
        HttpClient.post(ApiUrls.buildUrl(path())).addParam("modularId", modularId).execute(new IResponse<List<ModularBean>>() {
            @Override
            public void onSuccess(List<ModularBean> modules) {
                callback.onModules(modules);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.w(TAG, "modules of " + modularId + " not loaded: " + code + " " + msg);
            }
        });
    }
}
