/*
 * Singleton IncompleteState whose string form is always the fixed text Active.
 */
package unnamed

object ActiveState : IncompleteState {
    override fun toString(): String = "Active"
}
