/*
 * Helpers that hash, compare and print a window of count elements starting at index from, plus
 * helpers that allocate a null-filled array and clear slots in it.
 */
package unnamed

fun <T> Array<T>.computeRangeHash(from: Int, count: Int): Int {
    var result = 1
    for (i in 0 until count) {
        val element = this[from + i]
        // Same 31-based fold as List.hashCode, so a window holding a and b hashes like listOf(a,
        // b), with null counting as 0.
        result = (31 * result) + (element?.hashCode() ?: 0)
    }
    return result
}

fun <T> Array<T>.computeRangeEquals(from: Int, count: Int, other: List<*>): Boolean {
    // A size mismatch returns false before any element is read.
    if (count != other.size) return false
    for (i in 0 until count) {
        if (this[from + i] != other[i]) return false
    }
    return true
}

fun <T> Array<T>.computeRangeString(from: Int, count: Int): String {
    val joiner = StringBuilder(2 + count * 3).append("[")
    for (i in 0 until count) {
        if (i > 0) joiner.append(", ")
        joiner.append(this[from + i])
    }
    joiner.append("]")
    return joiner.toString()
}

@Suppress("UNCHECKED_CAST")
fun <E> arrayOfCapacity(capacity: Int): Array<E?> {
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls<Any?>(capacity) as Array<E?>
}

fun <E> Array<E?>.resetAt(index: Int) {
    this[index] = null
}

fun <T> Array<T>.copyOfUninitializedElements(newSize: Int): Array<T> {
    return copyOf(newSize) as Array<T>
}

fun <E> Array<E?>.resetRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        resetAt(i)
    }
}
