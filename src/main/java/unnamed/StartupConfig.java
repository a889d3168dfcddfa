package unnamed;

/** State of the current start: where it came from (first launch or not). */
public class StartupConfig {
    public static String source;
}
