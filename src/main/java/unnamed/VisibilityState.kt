/*
 * Mutable show flag, and toString joins a decoded prefix, the flag and ')'.
 */
package unnamed

data class VisibilityState(var show: Boolean) {
    override fun toString(): String {
        return StringDecoder.decode("") + show + ")"
    }
}
