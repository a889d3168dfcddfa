package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's ad show counts, kept in prefs: in all, per platform, per ad-position type and per limited source key. */
public class AdShowCounter {
    private static final AdShowCounter INSTANCE = new AdShowCounter();
    private static final String KEY_DAY = "day";

    public static AdShowCounter getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("ad_show_count", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString(KEY_DAY, null))) {
            prefs.edit().clear().putString(KEY_DAY, today).apply();
        }
        return prefs;
    }

    public void recordShow(AdLoader loader, String limitKey) {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        String[] keys = {"total", "platform_" + loader.getSource().getSourceType(),
                "position_type_" + loader.getStatisticsAdBean().getAdPositionType(), limitKey == null ? null : "key_" + limitKey};
        for (String key : keys) {
            if (key != null) {
                editor.putInt(key, prefs.getInt(key, 0) + 1);
            }
        }
        editor.apply();
    }

    public int getShowCount(String key) {
        return prefs().getInt("key_" + key, 0);
    }

    public int getTotalShowCount() {
        return prefs().getInt("total", 0);
    }

    public int getPlatformShowCount(String platform) {
        return prefs().getInt("platform_" + platform, 0);
    }

    public int getPositionShowCount(int adPositionType) {
        return prefs().getInt("position_type_" + adPositionType, 0);
    }
}
