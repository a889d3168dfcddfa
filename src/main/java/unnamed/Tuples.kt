/*
 * Tuple helpers: pairOf builds a Pair, and toList turns a same-typed Pair or Triple into a list in
 * component order.
 */
package unnamed

fun <A, B> pairOf(first: A, second: B) : Pair<A, B> = Pair(first, second)

fun <T> Pair<T, T>.toList() : List<T> = listOf(first, second)

fun <T> Triple<T, T, T>.toList() : List<T> = listOf(first, second, third)
