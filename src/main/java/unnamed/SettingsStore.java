package unnamed;

/** A key-value store of settings. */
public interface SettingsStore {
    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);

    void clear();

    SettingsStore withPrefix(String prefix);
}
