package unnamed;

import com.obraren.tool.network.response.IResponse;

/** Headers and parameters of a request, then its execution. */
public interface RequestParamsBuilder {
    RequestParamsBuilder addHeader(String k, String v);

    RequestParamsBuilder addParam(String k, Object v);

    <T> Cancellable execute(NetworkRequester nr, IResponse<T> r);

    <T> Cancellable execute(IResponse<T> r);
}
