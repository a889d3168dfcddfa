package unnamed;

/** Told the AID that the risk-control engine gave, when it differs from the last one. */
public interface AidResultListener {
    void onResult(int code, String aid);
}
