package unnamed;

/** The SDK's own static ads, which need no network SDK. */
public class StaticAdSource extends FallbackAdSource {
    public StaticAdSource() {
        super("STATIC");
    }
}
