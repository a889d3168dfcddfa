package unnamed;

/** Stands for a named source whose network adapter is not in the app: no loader loads from it. */
public class PlaceholderAdSource extends FallbackAdSource {
    public PlaceholderAdSource(String sourceType) {
        super(sourceType);
    }
}
