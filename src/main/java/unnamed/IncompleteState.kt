package unnamed

/** Marker of a not yet completed coroutine state (kotlinx.coroutines' internal NotCompleted). */
interface IncompleteState
