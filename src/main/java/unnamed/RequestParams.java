package unnamed;

import java.util.HashMap;

/**
 * 请求参数
 */
public class RequestParams {

    private final String tag;
    private final HashMap<String, String> headers;

    private RequestParams(String tag, HashMap<String, String> headers) {
        this.tag = tag;
        this.headers = headers;
    }

    public String getTag() {
        return tag;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {

        private String tag;
        private NetworkRequester target;
        private HashMap<String, String> headers;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTarget(NetworkRequester requester) {
            this.target = requester;
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.put(key, value);
            return this;
        }

        public void send() {
            NetworkRequestManager.getInstance().setRequester(target, new RequestParams(this.tag, this.headers));
        }
    }
}
