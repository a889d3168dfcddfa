package unnamed;

/** Result of binding a phone number to the account. */
public interface BindPhoneCallback {
    void onCancel();

    void onComplete(String data);

    void onError(String message);
}
