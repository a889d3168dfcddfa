package unnamed;

/** Second string-hiding call of the program; like StringDecoder, it hands back what it is given. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String s) {
        return s;
    }
}
