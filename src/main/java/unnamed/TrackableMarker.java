/*
 * Marker interface that adds no members to JobRegistrar.
 */
package unnamed;

public interface TrackableMarker extends JobRegistrar {
}
