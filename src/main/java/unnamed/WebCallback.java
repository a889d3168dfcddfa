package unnamed;

/** Hands an app-offer result (its kind and values) back to the web page. */
public interface WebCallback {
    void onResult(String type, Object... values);
}
