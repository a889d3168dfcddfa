/*
 * Holds two string constants, each decoded once at class initialization.
 */
package unnamed;

public class StringKeys {

    public final static String stringKeyPrimary = StringDecoder.decode("");
    public final static String stringKeySecondary = StringDecoder.decode("");

}
