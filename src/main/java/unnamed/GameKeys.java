/*
 * Groups string constants: three path keys in a nested interface and four top-level keys, each set
 * by StringDecoder.decode when the interface is initialised.
 */
package unnamed;

public interface GameKeys {

    interface PathKeys {
        String PATH_0 = StringDecoder.decode("");
        String PATH_1 = StringDecoder.decode("");
        String PATH_2 = StringDecoder.decode("");
    }


    String KEY_0 = StringDecoder.decode("");
    String KEY_1 = StringDecoder.decode("");
    String KEY_2 = StringDecoder.decode("");
    String KEY_3 = StringDecoder.decode("");
}
