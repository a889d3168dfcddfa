package unnamed;

public interface ProxyMarker extends BaseCallback2 {
}
