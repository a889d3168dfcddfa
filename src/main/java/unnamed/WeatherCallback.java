package unnamed;

/** Result of a request: the data, or a failure message. */
public interface WeatherCallback<T> {
    void onSuccess(T data);

    void onFailure(String msg);
}
