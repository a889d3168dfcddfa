package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A GET or POST request sent with HttpURLConnection; its JSON reply or failure reaches an IResponse on the main thread. */
public class HttpClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final JSONObject params = new JSONObject();

    private HttpClient(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static HttpClient get(String url) {
        return new HttpClient("GET", url);
    }

    public static HttpClient post(String url) {
        return new HttpClient("POST", url);
    }

    public HttpClient addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(IResponse<T> response) {
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if ("POST".equals(method)) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(params.toJSONString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    String msg = conn.getResponseMessage();
                    MAIN.post(() -> response.onFailure(String.valueOf(code), msg));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                }
                T data = JSON.parseObject(body.toString("UTF-8"), dataType(response));
                MAIN.post(() -> response.onSuccess(data));
            } catch (Exception e) {
                MAIN.post(() -> response.onFailure("-1", String.valueOf(e)));
            }
        });
    }

    private static Type dataType(IResponse<?> response) {
        for (Type type : response.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
