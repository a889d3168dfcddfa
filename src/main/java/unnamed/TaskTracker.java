package unnamed;

/** Tracker of a cleaner's running tasks; the cleaner only holds one. */
public class TaskTracker {
}
