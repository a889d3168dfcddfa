package unnamed;

/** Marker interface of the copied library types that extend it. */
public interface LibraryTypeMarker {
}
