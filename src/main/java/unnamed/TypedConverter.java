/*
 * Marker subtype of ValueMapper with the same type parameters, adding no members.
 */
package unnamed;

public interface TypedConverter<P, R> extends ValueMapper<P, R> {
}
