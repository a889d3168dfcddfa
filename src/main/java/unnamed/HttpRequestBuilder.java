/*
 * Collects the method, URL, headers and parameters through chained calls and turns them into an
 * ApiResult sent by NetworkRequestManager. get or post comes first and returns the same builder as
 * a RequestParamsBuilder, so headers and params are added after it. Either execute overload
 * finishes the chain, using the given requester or the manager's default one.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class HttpRequestBuilder implements RequestMethodSelector, RequestParamsBuilder {
    /**
     * Stays 0, and url stays null, if neither get nor post is called before execute.
     */
    private int requestType;//1 GET / 2 POST
    private String url;
    private HashMap<String, String> headers;
    private HashMap<String, Object> params;

    private void setRequest(int type, String url) {
        this.requestType = type;
        this.url = url;
    }

    /**
     * POST请求
     */
    @Override
    public RequestParamsBuilder post(String url) {
        setRequest(2, url);
        return this;
    }

    /**
     * Get请求
     */
    @Override
    public RequestParamsBuilder get(String url) {
        setRequest(1, url);
        return this;
    }

    /**
     * 添加header
     */
    @Override
    public RequestParamsBuilder addHeader(String k, String v) {
        // The maps are created on first use, so ApiResult receives null rather than an empty map
        // when nothing was added; a repeated key overwrites the earlier value.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(k, v);
        return this;
    }

    /**
     * 添加参数
     */
    @Override
    public RequestParamsBuilder addParam(String k, Object v) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(k, v);
        return this;
    }

    /**
     * 指定网络请求方式执行请求
     *
     * @param nr 请求的协议和所用的网络组件
     * @param r  响应监听
     */
    @Override
    public <T> Cancellable execute(NetworkRequester nr, IResponse<T> r) {

        // The request is built from the fields as they are at call time, so the builder can be
        // executed more than once.
        ApiResult apiRes = new ApiResult(requestType, url, headers, params);

        return NetworkRequestManager.getInstance().send(nr, apiRes, r);
    }

    /**
     * 用默认的请求方式执行请求
     */
    @Override
    public <T> Cancellable execute(IResponse<T> r) {
        ApiResult apiRes = new ApiResult(requestType, url, headers, params);
        return NetworkRequestManager.getInstance().sendDefault(apiRes, r);
    }
}
