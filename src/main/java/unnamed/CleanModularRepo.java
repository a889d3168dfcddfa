package unnamed;

/** The cleaner's modular-page repo: its modules come from the cleaner's own config path. */
public class CleanModularRepo extends ModularRepo {
    @Override
    protected String path() {
        return StringDecoder.decode("");
    }
}
