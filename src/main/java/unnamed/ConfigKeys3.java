package unnamed;

public interface ConfigKeys3 {
    String PRIMARY_KEY = StringDecoder.decode("");
    String SECONDARY_KEY = StringDecoder.decode("");
}
