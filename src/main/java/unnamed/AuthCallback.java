package unnamed;

/** Result of a WeChat login or logout. */
public interface AuthCallback {
    void onSuccess(LoginRequest loginRequest);

    void onError(String message);

    void onCancel();
}
