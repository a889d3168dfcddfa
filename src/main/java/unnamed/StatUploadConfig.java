package unnamed;

/** Where and when the statistics cache uploads: server URL and the number of cached events that starts an upload. */
public class StatUploadConfig {
    public final String serverUrl;
    public final int flushThreshold;

    public StatUploadConfig(String serverUrl, int flushThreshold) {
        this.serverUrl = serverUrl;
        this.flushThreshold = flushThreshold;
    }
}
