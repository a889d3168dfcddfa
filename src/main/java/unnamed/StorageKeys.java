package unnamed;

public interface StorageKeys {
    String SHARED_KEY = StringDecoder.decode("");
    String CACHE_KEY = StringDecoder.decode("");
    String FLAG_KEY = StringDecoder.decode("");
}
