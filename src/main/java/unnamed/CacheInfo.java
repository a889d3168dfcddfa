package unnamed;

/** Storage of one app: cache, code and data bytes. */
public class CacheInfo {
    public String packageName;
    public long cacheSize;
    public long codeSize;
    public long dataSize;
}
