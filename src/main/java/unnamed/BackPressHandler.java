package unnamed;

/** Decides what a press of the back key does; calls the callback when the page may really go back. */
public interface BackPressHandler {
    void handleBackPress(BackPressCallback callback);

    void destroy();

    interface BackPressCallback {
        void onBackPressed();
    }
}
