/*
 * Builds one analytics event as a JSONObject and sends it. create() starts with empty params; each
 * chained with* call puts one key and returns the same builder; report() sends the params under a
 * fixed event name. A JSONException is logged and the chain goes on without that key. Repeating a
 * with* call replaces the earlier value.
 */
package unnamed;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计构造器
 */
public final class StatEventBuilder {
    /**
     * Every report from this class uses this single event name; only the params differ.
     */
    private static final String EVENT_NAME = StringDecoder.decode("");

    /**
     * Private keys that decide where each with* value lands in the params object.
     */
    private static final String KEY_PARAM_02 = StringDecoder.decode("");
    private static final String KEY_PARAM_03 = StringDecoder.decode("");
    private static final String KEY_PARAM_04 = StringDecoder.decode("");
    private static final String KEY_PARAM_05 = StringDecoder.decode("");

    /**
     * Public values exposed for callers; nothing in this class reads them.
     */
    public static final String CONST_VALUE_01 = StringDecoder.decode("");
    public static final String CONST_VALUE_02 = StringDecoder.decode("");
    public static final String CONST_VALUE_03 = StringDecoder.decode("");
    public static final String CONST_VALUE_04 = StringDecoder.decode("");
    public static final String CONST_VALUE_05 = StringDecoder.decode("");
    public static final String CONST_VALUE_06 = StringDecoder.decode("");
    public static final String CONST_VALUE_07 = StringDecoder.decode("");
    public static final String CONST_VALUE_08 = StringDecoder.decode("");
    public static final String CONST_VALUE_09 = StringDecoder.decode("");
    public static final String CONST_VALUE_10 = StringDecoder.decode("");
    public static final String CONST_VALUE_11 = StringDecoder.decode("");
    public static final String CONST_VALUE_12 = StringDecoder.decode("");

    /**
     * Prefixes the InsideGuideService tag, so builder errors appear under that service's log tag.
     */
    private static final String LOG_TAG = InsideGuideService.TAG + StringDecoder.decode("");

    /**
     * Mutable and shared across the chained calls; report sends this same object.
     */
    private final JSONObject params;

    /**
     * Private so that instances come only from create(), each with its own empty params.
     */
    private StatEventBuilder() {
        this.params = new JSONObject();
    }

    public static StatEventBuilder create() {
        return new StatEventBuilder();
    }

    /**
     * Stored as a JSON number, not a string.
     */
    public StatEventBuilder withDuration(long duration) {
        try {
            this.params.put(KEY_PARAM_05, duration);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    /**
     * With the Android JSONObject, a null value removes the key instead of storing it.
     */
    public StatEventBuilder withSourceName(String sourceName) {
        try {
            this.params.put(KEY_PARAM_04, sourceName);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public StatEventBuilder withPageName(String pageName) {
        try {
            this.params.put(KEY_PARAM_03, pageName);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public StatEventBuilder withCategory(String category) {
        try {
            this.params.put(KEY_PARAM_02, category);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    /**
     * Can be called more than once; each call sends the params as they stand at that moment.
     */
    public void report() {
        StatisticsManager.getIns(PrefsHelper.getAppContext()).doStatistics(EVENT_NAME, this.params);
    }

}
