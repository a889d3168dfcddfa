package unnamed;

/**
 * Weather prefs in MMKV: the last weather JSON and the location title shown with it.
 */
public class SunTimePrefs {
    private static final String KEY_WEATHER_JSON = "weather_json";
    private static final String KEY_LOCATION_TITLE = "location_title";

    public static String getWeatherJson() {
        return MmkvStore.getString(KEY_WEATHER_JSON);
    }

    public static String getLocationTitle(String defaultTitle) {
        return MmkvStore.getString(KEY_LOCATION_TITLE, defaultTitle);
    }
}
