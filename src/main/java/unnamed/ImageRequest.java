package unnamed;

/** An image to decode, named by its URI. */
public class ImageRequest {
    private final String uri;

    public ImageRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
