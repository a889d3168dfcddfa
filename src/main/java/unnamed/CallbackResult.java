package unnamed;

/** The value a finished callback returns (Kotlin's Unit shape). */
public final class CallbackResult {
    public static final CallbackResult INSTANCE = new CallbackResult();

    private CallbackResult() {
    }
}
