package unnamed;

/**
 * Weather prefs in MMKV: the last weather JSON and the location title shown with it.
 */
public class SunTimePrefs {
    private static final String KEY_WEATHER_JSON = "weather_json";
    private static final String KEY_LOCATION_TITLE = "location_title";
    private static final String KEY_SUNRISE_HOUR = "sunrise_hour";
    private static final String KEY_SUNRISE_MINUTE = "sunrise_minute";
    private static final String KEY_SUNSET_HOUR = "sunset_hour";
    private static final String KEY_SUNSET_MINUTE = "sunset_minute";

    public static String getWeatherJson() {
        return MmkvStore.getString(KEY_WEATHER_JSON);
    }

    public static void saveWeatherJson(String json) {
        MmkvStore.putString(KEY_WEATHER_JSON, json);
    }

    public static void setSunriseHour(int hour) {
        MmkvStore.putInt(KEY_SUNRISE_HOUR, hour);
    }

    public static void setSunriseMinute(int minute) {
        MmkvStore.putInt(KEY_SUNRISE_MINUTE, minute);
    }

    public static void setSunsetHour(int hour) {
        MmkvStore.putInt(KEY_SUNSET_HOUR, hour);
    }

    public static void setSunsetMinute(int minute) {
        MmkvStore.putInt(KEY_SUNSET_MINUTE, minute);
    }

    public static String getLocationTitle(String defaultTitle) {
        return MmkvStore.getString(KEY_LOCATION_TITLE, defaultTitle);
    }
}
