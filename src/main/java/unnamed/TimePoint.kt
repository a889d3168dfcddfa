package unnamed

/** A point in time read from a [TimeSource]. */
interface TimePoint
