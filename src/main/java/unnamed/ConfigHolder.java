package unnamed;

/** Results of reading an SDK module's build-config class. */
public class ConfigHolder {
    /** The two static fields read from the class: a number and a text. */
    public static class ConfigResult {
        public int intValue;
        public String value;
    }
}
