package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class SegmentList<S : Segment<S>> {
    companion object {
        private val headUpdater = AtomicReferenceFieldUpdater.newUpdater(
                SegmentList::class.java, Any::class.java, "_head")

        private val tailUpdater = AtomicReferenceFieldUpdater.newUpdater(
                SegmentList::class.java, Any::class.java, "_tail")
    }

    abstract fun newSegment(id: Long, prev: S? = null): S

    @Volatile
    private var _head: Any = newSegment(0)
    val head: S get() = _head as S

    @Volatile
    private var _tail: Any = _head

    val tail: S get() = _tail as S

    // Tries to add segment to the tail for faster segment discovery.
    private fun addToTail(v: S) {
        while (true) {
            // check if the found segment should be the new tail
            val tail = this._tail as S
            if (tail.id > v.id) return
            // try to update tail
            if (tailUpdater.compareAndSet(this, tail, v)) return
        }
    }

    // Tries to make segment the new head.
    private fun updateHead(v: S) {
        while (true) {
            // check if the found segment should be the new head
            val head = this._head as S
            if (head.id > v.id) return
            // try to update head
            if (headUpdater.compareAndSet(this, head, v)) {
                v.prev = null
                return
            }
        }
    }

    /**
     * Returns the segment `s` with `id` equal to the specified one
     * or `null` if such segment is not found; works only in forward direction.
     */
    fun findAndAdvanceHead(startFrom: S, id: Long): S? {
        if (startFrom.id == id) return startFrom
        return findSegment(startFrom, id)?.also { updateHead(it) }
    }

    fun findSegment(startFrom: S, id: Long): S? {
        var cur: S = startFrom
        while (cur.id < id) {
            val next = cur.next ?: run {
                // no next segment yet: create one and try to link it
                val created = newSegment(cur.id + 1, cur)
                if (cur.casNext(null, created)) {
                    if (cur.isRemoved) cur.remove()
                    addToTail(created)

                    created
                } else {
                    // another segment was linked first
                    cur.next!!
                }
            }
            cur = next

        }

        return if (cur.id != id) null else cur
    }
}
