package unnamed;

/** Marker of a callback that reads values of type T. */
public interface ReadableCallback<T> {
}
