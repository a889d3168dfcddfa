package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Sends an ApiResult (code 1 GET, 2 POST with a JSON body; message = URL) on the work Volley queue. */
public class DefaultRequester implements NetworkRequester {
    private final Context context;
    private RequestParams params;

    public DefaultRequester(Context context) {
        this.context = context;
    }

    @Override
    public void configure(RequestParams params) {
        this.params = params;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Cancellable request(ApiResult api, IResponse<T> response) {
        int method = api.getCode() == 2 ? Request.Method.POST : Request.Method.GET;
        String url = api.getMessage();
        if (method == Request.Method.GET && api.getExtras() != null) {
            Uri.Builder withParams = Uri.parse(url).buildUpon();
            api.getExtras().forEach((key, value) -> withParams.appendQueryParameter(key, String.valueOf(value)));
            url = withParams.toString();
        }
        StringRequest request = new StringRequest(method, url, s -> response.onSuccess((T) s),
                e -> response.onFailure(e.networkResponse == null ? "" : String.valueOf(e.networkResponse.statusCode), String.valueOf(e.getMessage()))) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (params != null && params.getHeaders() != null) headers.putAll(params.getHeaders());
                if (api.getHeaders() != null) headers.putAll(api.getHeaders());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return api.getExtras() == null ? null : new JSONObject(api.getExtras()).toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        if (params != null) request.setTag(params.getTag());
        VolleyQueues.getWorkQueue(context).add(request);
        return new Cancellable() {
            @Override
            public void reset() {
            }

            @Override
            public void cancel(String reason) {
                request.cancel();
            }
        };
    }
}
