package unnamed;

public interface BaseMarker extends BaseCallback2 {
}
