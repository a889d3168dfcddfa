/*
 * Keeps a running total of ad eCPM values and a derived ARPU figure, and saves both as a JSON
 * snapshot in MMKV so the totals survive restarts. An ad loader's position, source and eCPM go
 * through recordEcpm. It drops them once the user's attribution time is more than a day old, and
 * otherwise hands them to AdPreloadManager.computeEcpm. The value that computation delivers comes
 * back into accumulateEcpm. Under the write lock, that method bumps the show count, adds to the
 * eCPM total, recomputes ARPU, notifies the callback when ARPU changed and rewrites the snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmRecorder implements EcpmReporter {

    private static final String TAG = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");

    /**
     * Guards adShowCount, the two totals and the snapshot written from them, so that concurrent
     * accumulations cannot interleave their updates.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
    private int adShowCount = 0;
    /**
     * Both totals are BigDecimal so repeated additions keep exact decimal values; the constructor
     * guarantees they are non-null afterwards.
     */
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;

    /**
     * Restores the previous count and totals from the stored snapshot; with no snapshot, or one
     * that parses to null, counting starts from zero.
     */
    public AdEcpmRecorder() {
        String textInfoJson = storage.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(textInfoJson)) {
            AdStat statInfo = JSON.parseObject(textInfoJson, AdStat.class);
            if (statInfo != null) {
                adShowCount = statInfo.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(statInfo.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(statInfo.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void loadAd(final AdLoader adLoader, final EcpmCallback callback) {
        recordEcpm(adLoader.getPositionType(),
                        adLoader.getSource().getSourceType(),
                        adLoader.getPositionId(),
                        adLoader.getEcpm(),
                        callback);
    }

    private void recordEcpm(final int positionType, final String source, final String posId, final double ecpm, final EcpmCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // 60 * 60 * 24 * 1000 is 86,400,000 ms, i.e. 24 hours: an older attribution time means
            // the value is logged and dropped without reaching computeEcpm. Without a user service
            // the check is skipped and the value is always processed.
            if (System.currentTimeMillis() - attributionTime > 60 * 60 * 24 * 1000) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }

        // Only the BigDecimal that computeEcpm delivers to this lambda is accumulated, not the raw
        // double from the loader.
        AdPreloadManager.getInstance().computeEcpm(positionType, source, posId, ecpm, ecpmValue -> accumulateEcpm(posId, userService, callback, ecpmValue));

    }

    private void accumulateEcpm(final String posId, final IUserService userService, final EcpmCallback callback, final BigDecimal ecpmValue) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecoder.decode("") + posId);
            LogUtils.logd(TAG, StringDecoder.decode("") + ecpmValue);
            LogUtils.logd(TAG, StringDecoder.decode("") + adShowCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeArpu.toString());

            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpmValue);
            LogUtils.logd(TAG, StringDecoder.decode("") + adShowCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());

            // ARPU is the eCPM total times 100 divided by 1000, i.e. a tenth of it, kept to three
            // places and rounded away from zero; e.g. a total of 12.3456 gives 1234.56 / 1000 =
            // 1.23456, stored as 1.235.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecoder.decode("") + arpu.toString());
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                // The age is checked again at accumulation time; past 24 hours the callback is
                // skipped, but the totals below are still updated and saved.
                if (System.currentTimeMillis() - attributionTime > 60 * 60 * 24 * 1000) {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                } else if (arpu.compareTo(accumulativeArpu) != 0) {
                    // Reached only when the rounded ARPU differs from the last stored one, so
                    // additions too small to move the third decimal produce no report.
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            }
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // Saved unconditionally so the next comparison is against the latest ARPU, whether or
            // not a report was sent.
            accumulativeArpu = arpu;
            String textInfo = AdStat.toJson(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            storage.encode(storageKey, textInfo);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void requestCount(EcpmCallback callback) {

    }

    @Override
    public int getSceneId() {
        return 10029;
    }

    /**
     * JSON shape of the stored snapshot; the decimals are kept as strings so BigDecimal precision
     * survives the round trip, and the ARPU field is written under the key accumulativeARPU.
     */
    public static class AdStat {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private AdStat() {
        }

        /**
         * Builds a snapshot from the given values and serializes it with fastjson.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            AdStat adStat = new AdStat();
            adStat.currentAdShowCount = adShowCount;
            adStat.accumulativeEcpm = accumulativeEcpm;
            adStat.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(adStat);
        }
    }
}
