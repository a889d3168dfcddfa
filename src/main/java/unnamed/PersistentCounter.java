/*
 * Keeps one process-wide count that survives restarts by mirroring it in an MMKV store. The single
 * instance is created on the first getInstance call, when the constructor loads the stored value,
 * or 0 if there is none, into an AtomicLong. increment raises that value atomically and writes the
 * new total back, while getCount reads memory only.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 说明 ：持久化计数器
 */
public final class PersistentCounter {
    private static final String COUNTER_KEY = StringDecoder.decode("");
    private final AtomicLong count = new AtomicLong(0);

    /**
     * 静态内部类单例模式
     */
    public static class Holder {
        /**
         * Holder is initialised only on the first getInstance call, so the store is read at that
         * point, and class initialisation creates the instance exactly once.
         */
        private static final PersistentCounter INSTANCE = new PersistentCounter();

        private Holder() {
        }

        public static PersistentCounter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例
     * @return PersistentCounter
     */
    public static PersistentCounter getInstance() {
        return Holder.getInstance();
    }

    /**
     * 自增，并拷贝到持久化存储区
     */
    public void increment() {
        // incrementAndGet returns the new value, for example 4 after a stored 3, and that value is
        // the one written back.
        long value = count.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(COUNTER_KEY, value);
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + value);
    }

    /**
     * 获取计数器数值
     * @return long
     */
    public long getCount() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + count);
        return count.get();
    }

    /**
     * 将持久化存储区数据拷贝到原子类中
     */
    private PersistentCounter() {
        count.set(MmkvProvider.getMmkv(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""), 0));
    }
}
