package unnamed;

/** Result of a request: the data, or a failure message. */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
