package unnamed;

import com.obraren.tool.network.response.IResponse;

/** Headers and parameters of a request, then its execution. */
public interface RequestBuilder2 {
    RequestBuilder2 addHeader(String k, String v);

    RequestBuilder2 addParam(String k, Object v);

    <T> Cancellable execute(NetworkRequester nr, IResponse<T> r);

    <T> Cancellable execute(IResponse<T> r);
}
