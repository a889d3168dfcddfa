/*
 * Marker interface that adds no members beyond those of LibraryTypeMarker.
 */
package unnamed;

public interface ProxyMarker extends LibraryTypeMarker {
}
