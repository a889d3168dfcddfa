package unnamed;

/** Results of reading an SDK module's build-config class. */
public class ConfigHolder {
    /** The two static fields read from the class: a number and a text. */
    public static class ConfigResult {
        public int intValue;
        public String value;

        public int getVersion() {
            return intValue;
        }

        public String getMessage() {
            return value;
        }
    }

    /** Version config of an ad network's module as bundled; the app keeps none, so it is unknown (null). */
    public static ConfigResult getLocalConfig(String sourceName) {
        return null;
    }

    /** Version the server asks of an ad network's module; none is received here (null). */
    public static ConfigResult getRemoteConfig(String sourceName) {
        return null;
    }
}
