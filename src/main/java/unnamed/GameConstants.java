/*
 * Holds two shared string keys, both built by StringDecoder when the class loads.
 */
package unnamed;

public interface GameConstants {

    String KEY_FIRST = StringDecoder.decode("");

    String KEY_SECOND = StringDecoder.decode("");
}
