package unnamed;

public interface StorageKeys {
    String SHARED_KEY = StringDecoder2.decode("");
    String CACHE_KEY = StringDecoder2.decode("");
    String FLAG_KEY = StringDecoder2.decode("");
}
