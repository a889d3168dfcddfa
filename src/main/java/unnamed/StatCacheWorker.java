package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计缓存工作者：负责把统计事件写入Room数据库缓存，并在达到阈值后批量触发网络上传
 *
 * 内部通过一个Handler串行处理对数据库的访问。
 * 主要职责：
 * 1. 将单条或批量的统计数据保存到本地数据库(StatDatabase)。
 * 2. 当缓存数量达到阈值时，查询待上传的数据并委托给 {@link StatUploader} 发起网络请求。
 * 3. 处理数据库锁定(SQLiteDatabaseLocked)异常，并延迟重试。
 * 4. 清理缓存数据。
 */
public final class StatCacheWorker implements Handler.Callback, Callable<List<Stat>> {

    /**
     * 与 Handler 协作的消息类型常量
     */
    private static final int MSG_CLEAR_EXPIRED = 0x65; // 101：清理缓存
    private static final int MSG_SAVE_BATCH = 0x66;   // 102：批量保存数据
    private static final int MSG_FLUSH_CHECK = 0x67;  // 103：检查是否需要刷新(上传)
    private static final int MSG_SAVE_STAT = 0x68;    // 104：保存单条数据

    /**
     * 处理数据库操作消息的Handler
     */
    private final Handler handler;

    /**
     * 用于将数据上传到服务器的执行器
     */
    private final StatUploader uploader;

    /**
     * 缓存状态监听器
     */
    private final Flushable listener;

    /**
     * 是否已安装Room数据库的InvalidationTracker异常处理器
     */
    private volatile boolean invalidationHookInstalled = false;

    public StatCacheWorker(StatUploadConfig config, Flushable listener) {
        uploader = new StatUploader(config);
        this.listener = listener;
        handler = StatUtils.newHandler(StringDecoder.decode(""), this);
    }

    /**
     * 用包装后的 Runnable 替换 Room InvalidationTracker 中的任务，
     * 捕获并记录其抛出的异常，防止应用崩溃
     */
    private void hookInvalidationTracker() {
        if (invalidationHookInstalled) {
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabase.getDatabase().getInvalidationTracker();
            Field f = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            f.setAccessible(true);
            Runnable origin = (Runnable) f.get(tracker);
            if (origin == null) {
                return;
            }
            // 用包装后的 Runnable 替换原始 Runnable，实现异常安全
            Runnable saferCall = new Runnable() {
                @Override
                public void run() {
                    try {
                        origin.run();
                    } catch (Exception e) {
                        LogUtils.loge(StringDecoder.decode(""), e);
                    }
                }
            };
            f.set(tracker, saferCall);
            invalidationHookInstalled = true;
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
    }

    /**
     * 处理不同类型的消息，执行对应的操作
     *
     * @param msg Handler消息
     */
    private void dispatchMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case MSG_CLEAR_EXPIRED: {
                // 清理缓存
                StatDatabase.getDao().deleteExpired();
                StatDatabase.getDao().trimCache();
                StatUtils.log(StringDecoder.decode(""));
                break;
            }
            case MSG_SAVE_BATCH: {
                JSONObject dataObj = (obj instanceof Payload) ? (JSONObject) ((Payload) obj).payload : (JSONObject) obj;
                List<Stat> stats = new ArrayList<>();
                List<String> events = StatUtils.parseStringList(dataObj);
                for (int i = 0; events != null && i < events.size(); i++) stats.add(StatUtils.createStat(events.get(i), null));
                if (stats != null && !stats.isEmpty()) {
                    // 将解析出的统计数据列表全部插入数据库
                    StatDatabase.getDao().insertAll(stats);
                    StatUtils.log(StringDecoder.decode("") + stats);
                }
                break;
            }
            case MSG_FLUSH_CHECK: {
                StatUtils.log(StringDecoder.decode(""));
                int threshold = (obj instanceof Payload) ? (int) ((Payload) obj).payload : (int) obj;
                int count = 0;
                try {
                    count = StatDatabase.getDao().count(); // 获取当前缓存总数
                } catch (Exception e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                }

                // 通知外部监听器有缓存待上传
                if (listener != null && count != 0) {
                    listener.onStateChanged(2);
                }
                if (count != 0 && count >= threshold) {
                    List<Stat> stats = StatDatabase.getDatabase().runInTransaction(this);
                    uploader.upload(stats);
                    StatUtils.log(StringDecoder.decode("") + stats);
                }
                break;
            }
            case MSG_SAVE_STAT: {
                Stat stat = (obj instanceof Payload) ? (Stat) ((Payload) obj).payload : (Stat) obj;
                StatDatabase.getDao().insert(stat);
                StatUtils.log(StringDecoder.decode("") + stat);
                break;
            }
        }
    }

    /**
     * 处理数据库锁定异常，并实现重试机制
     *
     * @param msg Handler消息
     * @param e   数据库锁定异常
     */
    private void retryOnLocked(Message msg, SQLiteDatabaseLockedException e) {
        Object obj = msg.obj;
        if (obj instanceof Payload) {
            // 重试标记不为1时直接抛出异常
            if (((Payload) obj).retryCount != 1) {
                throw e;
            }
            // 结束当前事务
            StatDatabase.getDatabase().endTransaction();
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            // 延迟5秒后重试；正在分发的消息不能再次发送，因此发送其副本
            handler.sendMessageDelayed(Message.obtain(msg), 5000);
        } else {
            // 首次失败，包装消息并标记为重试状态
            Payload payload = new Payload();
            payload.retryCount = 1;
            payload.payload = obj;
            msg.obj = payload;
            // 延迟3秒后重试
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            handler.sendMessageDelayed(Message.obtain(msg), 3000);
        }
    }

    /**
     * 保存单条统计到数据库。
     */
    public void saveStat(String name, JSONObject data) {
        Stat stat = StatUtils.createStat(name, data);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
    }

    /**
     * 将一批调用参数加入缓存。
     */
    public void enqueueBatch(JSONObject params) {
        JSONObject objects = NetSeverUtils.parseParamJsonObject(params);
        Message msg = handler.obtainMessage(MSG_SAVE_BATCH, objects);
        handler.sendMessage(msg);
    }

    /**
     * 请求清理缓存数据
     */
    public void requestClear() {
        Message msg = handler.obtainMessage(MSG_CLEAR_EXPIRED);
        handler.sendMessage(msg);
    }

    /**
     * 请求立即刷新缓存，0表示无论缓存多少都立即上传
     */
    public void requestFlush() {
        requestFlushCheck(0);
    }

    /**
     * 请求检查缓存是否达到阈值，决定是否上传
     *
     * @param threshold 缓存阈值，达到此数量则上传
     */
    public void requestFlushCheck(int threshold) {
        Message msg = handler.obtainMessage(MSG_FLUSH_CHECK, threshold);
        handler.sendMessage(msg);
    }

    /**
     * Handler的回调方法，处理由其他线程发送过来的消息。
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            retryOnLocked(msg, e);
        }
        return false;
    }

    /**
     * Callable接口的实现，用于在事务中执行。
     * 负责查询缓存的记录，并按 sessionId 删除已取出的记录。
     */
    @Override
    public List<Stat> call() throws Exception {
        StatDatabase.getDao().trimCache();
        List<Stat> list;
        try {
            // 查询所有需要上传的统计数据
            list = StatDatabase.getDao().getAll();
        } catch (Exception e) {
            list = new ArrayList<>();
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        List<String> ids = new ArrayList<>();
        if (list.isEmpty()) {
            return list;
        }
        for (Stat stat : list) {
            ids.add(stat.sessionId);
        }
        StatDatabase.getDao().deleteBySessionIds(ids);
        return list;
    }

    /**
     * 消息载体，用于封装需要传递的数据以及重试标记。
     */
    public static class Payload {
        public int retryCount;
        public Object payload;

        private Payload() {
        }
    }
}
