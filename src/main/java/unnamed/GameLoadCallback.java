package unnamed;

/** Told when the mini-game SDK has been set up, or why it could not be. */
public interface GameLoadCallback {
    void onComplete();

    void onFail(String errorMessage);
}
