package unnamed;

/** Receives a WeChat bind result as JSON. */
public interface BindResultListener {
    void onBindResult(String resultJson);
}
