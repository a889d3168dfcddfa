package unnamed;

public interface ConfigKeys2 {

    String keyPrimary = StringDecoder.decode("");
    String keySecondary = StringDecoder.decode("");
    String keyTertiary = StringDecoder.decode("");

    String keyQuaternary = StringDecoder.decode("");

    String keyQuinary = StringDecoder.decode("");
    String keySenary = StringDecoder.decode("");
}
