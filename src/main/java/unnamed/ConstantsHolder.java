package unnamed;

public class ConstantsHolder {
    public static final String VALUE = StringDecoder.decode("");
}
