package unnamed;

/** Told whether the account-cancel check stops the caller, and when the user confirmed the cancellation. */
public interface CancelCallback {
    void onResult(boolean stop);

    void onCancelConfirmed();
}
