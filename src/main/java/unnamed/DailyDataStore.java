package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;

/** Reads a module's stored daily notification data and applies its daily cap and interval. */
public class DailyDataStore {
    private static DailyNotifyData latest;

    public static DailyNotifyData load(String json) {
        DailyNotifyData data = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, DailyNotifyData.class);
        latest = data == null ? new DailyNotifyData() : data;
        return latest;
    }

    /** The data a notification loaded last in this process, or null. */
    public static DailyNotifyData loadLatest() {
        return latest;
    }

    /** On a new day the count starts again; true when today's cap is reached or the module's interval has not passed. */
    public static boolean isCapReached(ConfigData.ConfigDTO config, DailyNotifyData data, long now) {
        if (!TimeUtils.isToday(data.getLast())) {
            data.setCount(0);
        }
        return data.getCount() >= config.getLimit() || now - data.getLast() < config.getInterval() * 60_000L;
    }
}
