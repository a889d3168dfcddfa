package unnamed

data class VisibilityState(var show: Boolean) {
    override fun toString(): String {
        return StringDecoder2.decode("") + show + ")"
    }
}
