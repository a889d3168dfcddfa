package unnamed;

/** Start of a request: its method and URL. */
public interface RequestMethodSelector {
    RequestParamsBuilder post(String url);

    RequestParamsBuilder get(String url);
}
