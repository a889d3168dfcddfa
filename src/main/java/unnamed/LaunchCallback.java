package unnamed;

/** The launch page: loads the splash ad, acts on the audit result and is told when the splash is over. */
public interface LaunchCallback extends AdFinishCallback {
    void loadAd();

    void doSomethingAfterAuditRequest(boolean isAuditFail);
}
