package unnamed;

/** A screen that holds a web view. */
public interface WebContainer {
}
