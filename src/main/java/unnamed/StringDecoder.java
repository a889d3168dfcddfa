package unnamed;

/**
 * Every own string of the program passes through {@link #decode(String)}. The strings were taken out of this copy of
 * the program, so it decodes nothing: it hands back what it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return decode(s);
    }
}
