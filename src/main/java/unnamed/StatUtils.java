/*
 * Helpers for statistics events: creating a Handler on its own looper thread, building Stat
 * records, packing a list of records into one upload JSON object, and reading a string list out of
 * a JSON array. createStat fills the fields that buildUploadJson later reads: session id, event
 * name, content and cache time. buildUploadJson adds a shared upload id, the caller's recording
 * time and each record's age. log discards its message.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装部分通用逻辑
 *
 */
public final class StatUtils {
    /**
     * 创建并启动一个带Looper的子线程，返回绑定该Looper的Handler
     *
     * @param name 线程名字
     */
    @NonNull
    public static Handler newHandler(@NonNull String name) {
        return newHandler(name, null);
    }

    @NonNull
    public static Handler newHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        // Each call starts a new thread that runs until its looper is quit; getLooper() blocks
        // until the thread has prepared that looper.
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    }


    public static void log(String message){

    }

    /**
     * <pre>
     *     本方法会设置{@link Stat#sessionId}、{@link Stat#eventName}以及{@link Stat#content}的值
     * </pre>
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildUploadJson turns back into an
        // empty JSON object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = Clock.now();
        // Both flags start false; createStat does not mark the record for upload.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    /**
     * 构建用户行为统计列表的上报json
     *
     * @param stats 统计Stat列表
     */
    @Nullable
    public static JSONObject buildUploadJson(@NonNull List<Stat> stats, long recordingTime) {
        JSONObject mainPost = new JSONObject();
        // body
        JSONArray events = new JSONArray();
        try {
            // One time and one upload id are taken for the whole batch, so every event in it
            // shares them. Each event's age is now minus its cache time, e.g. cached at 1000 and
            // uploaded at 4500 gives 3500.
            long now = Clock.now();
            String uploadId = SceneUtil.newSessionId();
            for (Stat stat : stats) {
                JSONObject event = new JSONObject();
                // 1.内部事件
                event.put(StringDecoder.decode(""), stat.eventName);
                event.put(StringDecoder.decode(""), stat.sessionId);
                // 2.事件内容
                JSONObject position = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                    // 2.1 用户行为采集的额外参数
                position.put(StringDecoder.decode(""), uploadId);
                position.put(StringDecoder.decode(""), recordingTime);
                position.put(StringDecoder.decode(""), stat.sessionId);
                event.put(StringDecoder.decode(""), position);
                // 3.事件外层信息
                event.put(StringDecoder.decode(""), now - stat.statCacheTime);//存储时长
                events.put(event);
            }
            mainPost.put(StringDecoder.decode(""), events);
        } catch (JSONException e) {
            // Any JSONException, such as unparsable content in one record, stops the loop, so
            // later records are dropped and the events array is never put into mainPost.
            log(StringDecoder.decode("") + e);
        }
        // 防止没东西导致的异常
        if (mainPost.has(StringDecoder.decode(""))) {
            return mainPost;
        } else {
            return null;
        }
    }

    /**
     * 解析出一个字符串的列表。
     */
    @Nullable
    public static List<String> parseStringList(JSONObject json) {
        // A null object gives null, and so does a missing or empty array, rather than an empty
        // list.
        if (json == null) {
            return null;
        }
        List<String> list = null;
        JSONArray array = json.optJSONArray(StringDecoder.decode(""));
        if (array != null && array.length() != 0) {
            // 避免可能的扩容问题
            list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                // optString yields an empty string when an element lacks the key, so such elements
                // still take a slot in the list.
                String str = jsonObject.optString(StringDecoder.decode(""));
                list.add(str);
            }
        }
        return list;
    }


}
