package unnamed;

public class ConstantsHolder2 {
    public static final String VALUE = StringDecoder.decode("");
}
