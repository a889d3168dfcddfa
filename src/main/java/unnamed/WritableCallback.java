package unnamed;

/** Marker of a callback that writes values of type T. */
public interface WritableCallback<T> {
}
