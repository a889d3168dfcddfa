/*
 * Declares a single abstract clock that subclasses supply as a Long.
 */
package unnamed

abstract class SourceProvider {

    abstract fun currentTime(): Long

}
