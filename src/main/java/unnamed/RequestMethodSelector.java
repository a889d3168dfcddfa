package unnamed;

/** Start of a request: its method and URL. */
public interface RequestMethodSelector {
    RequestBuilder2 post(String url);

    RequestBuilder2 get(String url);
}
