package unnamed;

import com.obraren.tool.network.response.IResponse;

/** A network component that sends an ApiResult request and answers its listener. */
public interface NetworkRequester {
    void configure(RequestParams params);

    <T> Cancellable request(ApiResult apiResult, IResponse<T> response);
}
