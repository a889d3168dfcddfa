/*
 * Four string keys, each decoded once when the nested Keys interface is initialized.
 */
package unnamed;

public interface ConstantKeys {
    interface Keys {
        String KEY_0 = StringDecoder.decode("");
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
    }
}
