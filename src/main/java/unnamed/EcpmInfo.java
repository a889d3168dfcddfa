package unnamed;

/** The ECPM settings of the tool library: platform, app id, key and version. */
public class EcpmInfo {
    public final String platform;
    public final String appId;
    public final String key;
    public final String version;

    public EcpmInfo(String platform, String appId, String key, String version) {
        this.platform = platform;
        this.appId = appId;
        this.key = key;
        this.version = version;
    }
}
