/*
 * Holds one shared string constant, computed by StringDecoder when the nested interface is
 * initialized.
 */
package unnamed;

public interface SceneConstants {

    interface Strings {
        String VALUE = StringDecoder.decode("");
    }
}
