package unnamed;

/** One item collected by a ConfigNode tree: a key with a text value and, for result items, a code. */
public class ConfigEntry {
    public String key;
    public String value;
    public int intValue;
}
