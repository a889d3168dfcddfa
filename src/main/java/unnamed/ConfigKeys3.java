package unnamed;

public interface ConfigKeys3 {
    String PRIMARY_KEY = StringDecoder2.decode("");
    String SECONDARY_KEY = StringDecoder2.decode("");
}
