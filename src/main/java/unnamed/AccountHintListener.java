package unnamed;

/** Told that the user confirmed the account cancellation from the hint screen. */
public interface AccountHintListener {
    void onAccountCancelled();
}
