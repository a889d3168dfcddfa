package unnamed;

public interface BaseMarker extends LibraryTypeMarker {
}
