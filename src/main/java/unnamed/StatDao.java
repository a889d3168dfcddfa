/*
 * Declares the stat DAO type only as a LibraryTypeMarker subtype with no methods.
 */
package unnamed;

public interface StatDao extends LibraryTypeMarker {}
