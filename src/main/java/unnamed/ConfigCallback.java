package unnamed;

public interface ConfigCallback extends SdkCallbackMarker {
}
