package unnamed;

/** Told when the splash ad is over (shown, closed, failed or timed out). */
public interface AdFinishCallback {
    void finishAd();
}
