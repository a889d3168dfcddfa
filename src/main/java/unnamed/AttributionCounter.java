/*
 * Counts ad requests made within one day of the user's attribution and keeps the running total in
 * MMKV. The constructor loads the saved value, so counting picks up again after a restart. Each
 * requestCount call that passes the day check increments the count under a write lock, reports it
 * to the callback as a string and then stores it; loadAd does nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 归因后一天内的请求计数，计数保存在 MMKV 中
 */
public class AttributionCounter implements EcpmReporter {

    private static final String logTag = StringDecoder.decode("");
    private static final String prefKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");

    private final ReadWriteLock lock;

    private final MMKV storage;
    private int count;

    public AttributionCounter() {
        lock = new ReentrantReadWriteLock();
        storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
        count = storage.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getSceneId() {
        return 10030;
    }

    @Override
    public void loadAd(AdLoader loader, EcpmReporter.EcpmCallback callback) {
    }

    @Override
    public void requestCount(EcpmReporter.EcpmCallback callback) {
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            long time = service.getUserAttributionTime();
            // 86400000 ms is 24 hours, so a user attributed 25 hours ago returns here with no
            // count and no callback. When no user service is found, the check is skipped and
            // counting goes ahead.
            if (System.currentTimeMillis() - time > 86400000) {  // 归因超过一天
                LogUtils.logd(logTag, StringDecoder.decode(""));
                return;
            }
        }

        // The callback runs while the write lock is held and before the new count is stored.
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.logd(logTag, StringDecoder.decode("") + count);
            callback.onResult(String.valueOf(count));

            storage.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

}
