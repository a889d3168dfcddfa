package unnamed;

/** Callback that a web page's bridge call hands to the native side. */
public interface Config {
}
