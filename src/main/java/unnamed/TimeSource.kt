/*
 * Declares one method returning the current moment as a TimePoint.
 */
package unnamed

interface TimeSource {
    fun currentTime(): TimePoint
}
