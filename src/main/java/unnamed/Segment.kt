package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A node of a [SegmentList]: its id and links to the neighbouring segments. */
abstract class Segment<S : Segment<S>>(val id: Long, @Volatile var prev: S?) {
    private val nextRef = AtomicReference<S?>(null)

    val next: S? get() = nextRef.get()

    abstract val isRemoved: Boolean

    fun casNext(expected: S?, value: S?): Boolean = nextRef.compareAndSet(expected, value)

    /** Unlinks this segment from its neighbours. */
    @Suppress("UNCHECKED_CAST")
    fun remove() {
        val p = prev
        val n = next
        p?.nextRef?.compareAndSet(this as S, n)
        n?.prev = p
    }
}
