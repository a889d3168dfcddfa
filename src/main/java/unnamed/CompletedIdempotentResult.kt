/*
 * Immutable holder that pairs a result with its idempotentResume value and its IncompleteState
 * token.
 */
package unnamed

import kotlin.jvm.JvmField

public class CompletedIdempotentResult(
    @JvmField public val idempotentResume: Any?,
    @JvmField public val result: Any?,
    @JvmField public val token: IncompleteState
) {
    override fun toString(): String = "CompletedIdempotentResult[$result]"
}
