package unnamed;

/** A remote config answer, parsed with fastjson from the config server's reply. */
public class ConfigResult {
}
