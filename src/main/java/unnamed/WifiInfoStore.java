package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WifiInfoStore {

    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_SCAN_RESULTS = StringDecoder.decode("");
    public static final String KEY_WIFI_CONFIGS = StringDecoder.decode("");

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static List<ScanResult> getScanResults(Context context) {
        if (context == null) return null;
        String json = getPrefs(context).getString(KEY_SCAN_RESULTS, null);
        return JSON.parseArray(json, ScanResult.class);
    }

    public static List<WifiConfiguration> getWifiConfigurations(Context context) {
        if (context == null) return null;
        String json = getPrefs(context).getString(KEY_WIFI_CONFIGS, null);
        return JSON.parseArray(json, WifiConfiguration.class);
    }

    public static boolean saveWifiData(Context context, List<ScanResult> scanResults, List<WifiConfiguration> wifiConfigurations) {
        if (context == null) return false;
        return getPrefs(context).edit().putString(KEY_SCAN_RESULTS, JSON.toJSONString(scanResults)).commit() && getPrefs(context).edit().putString(KEY_WIFI_CONFIGS, JSON.toJSONString(wifiConfigurations)).commit();
    }
}
