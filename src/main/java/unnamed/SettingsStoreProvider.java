package unnamed;

/** Gives the app's default settings store. */
public class SettingsStoreProvider {
    private static SettingsStore defaultStore;

    public static synchronized SettingsStore getDefault() {
        if (defaultStore == null) {
            defaultStore = new SharedPrefsStore(AppContextHolder.getContext(), "settings");
        }
        return defaultStore;
    }
}
