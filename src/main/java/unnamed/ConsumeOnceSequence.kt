/*
 * Lets a sequence be iterated only once. The first iterator() call takes the sequence through an
 * atomic getAndSet(null), and any later call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ConsumeOnceSequence<out T>(
        sequence: Sequence<T>
) : Sequence<T> {

    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)
        checkNotNull(sequence) { "This sequence can be consumed only once." }
        return sequence.iterator()
    }
}
