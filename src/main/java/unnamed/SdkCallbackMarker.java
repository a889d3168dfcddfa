package unnamed;

/** Marker interface of the SDK's callbacks. */
public interface SdkCallbackMarker {
}
