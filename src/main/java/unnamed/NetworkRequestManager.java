package unnamed;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;

/**
 * 网络请求管理器。
 */
public class NetworkRequestManager {
    private Application application;
    private NetworkRequester requester;

    private NetworkRequestManager() {
    }

    public static class Holder {
        private static final NetworkRequestManager INSTANCE = new NetworkRequestManager();

        private Holder() {
        }

        public static NetworkRequestManager getInstance() {
            return INSTANCE;
        }
    }

    public static NetworkRequestManager getInstance() {
        return Holder.getInstance();
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setRequester(NetworkRequester requester, RequestParams params) {
        this.requester = (null == requester) ? new DefaultRequester(application) : requester;
        this.requester.configure(params);
    }

    public <T> Cancellable sendDefault(ApiResult apiResult, IResponse<T> responseListener) {
        return send(null, apiResult, responseListener);
    }

    public <T> Cancellable send(NetworkRequester tempRequester, ApiResult apiResult, IResponse<T> responseListener) {
        return (null == tempRequester ? getOrCreateRequester() : tempRequester).request(apiResult, responseListener);
    }

    private NetworkRequester getOrCreateRequester() {
        if (this.requester == null) {
            this.requester = new DefaultRequester(application);
        }
        return requester;
    }
}
