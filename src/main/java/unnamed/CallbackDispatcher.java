package unnamed;

/** Hands a result to a ResultCallback on the main thread. */
public class CallbackDispatcher {
    public static <T> void dispatchSuccess(ResultCallback<T> callback, T data) {
        if (callback != null) MainThreadRunner.post(() -> callback.onSuccess(data));
    }

    public static void dispatchFailure(ResultCallback<?> callback, String msg) {
        if (callback != null) MainThreadRunner.post(() -> callback.onFail(msg));
    }
}
