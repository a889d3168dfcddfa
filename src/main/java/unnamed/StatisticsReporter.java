/*
 * Sends analytics events through StatisticsManager, with one public method for each kind of event.
 * Each method fills a JSONObject with string values. Most begin with
 * ReflectionUtils.readStaticInt() and the device SDK level, then add fixed or caller-supplied
 * fields. The object is passed with an event name to doStatistics. If put throws a JSONException,
 * the trace is printed and the partly filled object is still sent. Methods that take lists first
 * flatten them into one string, either with joinList or by appending each URL followed by a
 * separator.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    public static void reportBasicEvent(Context context) {
        JSONObject countData = new JSONObject();
        try {
            // Every report starts with this pair of fields; reportSwitchStates is the one that
            // puts the caller's state in place of readStaticInt().
            countData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            countData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            countData.put(StringDecoder.decode(""),StringDecoder.decode(""));
        } catch (JSONException e) {
            // Because the catch wraps all the puts, one failing put skips the puts after it, but
            // the send below still runs.
            e.printStackTrace();
        }
        // The call that ends every method: an event name plus the filled payload.
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), countData);
    }

    /**
     * The common pair of fields plus two fixed fields.
     */
    public static void reportDetailedEvent(Context context) {
        JSONObject buttonData = new JSONObject();
        try {
            buttonData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            buttonData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            buttonData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            buttonData.put(StringDecoder.decode(""),StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), buttonData);
    }

    /**
     * The common pair of fields plus three fixed fields.
     */
    public static void reportExtendedEvent(Context context) {
        JSONObject extendedData = new JSONObject();
        try {
            extendedData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            extendedData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            extendedData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            extendedData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            extendedData.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), extendedData);
    }

    /**
     * Adds readStaticString() and the caller's string; a null inpuinput makes put remove that key
     * instead of storing a null.
     */
    public static void reportEvent(Context context, String inpuinput) {
        JSONObject inpuinputData = new JSONObject();
        try {
            inpuinputData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            inpuinputData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            inpuinputData.put(StringDecoder.decode(""), ReflectionUtils.readStaticString());
            inpuinputData.put(StringDecoder.decode(""),inpuinput);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), inpuinputData);
    }

    /**
     * Formats a list the way Arrays.toString does, e.g. [a, b]; a null or empty list becomes an
     * empty string instead of "null" or "[]".
     */
    private static String joinList(List<String> list) {
        return list != null && list.size() > 0
                ? Arrays.toString(list.toArray(new String[0]))
                : "";
    }

    public static void reportTwoLists(Context context, List<String> presetA, List<String> presetB) {
        String setA = joinList(presetA);
        String setB = joinList(presetB);

        JSONObject presetsData = new JSONObject();
        try {
            presetsData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            presetsData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));

            // Both lists go into one field, each behind fixed text, so an empty list still leaves
            // its label in the content.
            String content = StringDecoder.decode("") + setA + StringDecoder.decode("") + setB;
            presetsData.put(StringDecoder.decode(""), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), presetsData);
    }

    /**
     * The string parameter is sent as given, next to readStaticString().
     */
    public static void reportTaggedEvent(Context context, String list) {
        JSONObject pluginData = new JSONObject();
        try {
            pluginData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            pluginData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            pluginData.put(StringDecoder.decode(""), ReflectionUtils.readStaticString());
            pluginData.put(StringDecoder.decode(""), list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), pluginData);
    }

    /**
     * appList must not be null, or the loop throws. Every URL is followed by the separator, so two
     * beans give url1, sep, url2, sep, ending with a separator.
     */
    public static void reportPluginList(Context context, List<PluginListBean> appList) {
        StringBuilder sb_urls = new StringBuilder();
        for (PluginListBean bean : appList) {
            sb_urls.append(bean.getUrl()).append(StringDecoder.decode(""));
        }

        JSONObject appsData = new JSONObject();
        try {
            appsData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            appsData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            appsData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            appsData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            appsData.put(StringDecoder.decode(""),sb_urls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), appsData);
    }

    /**
     * Here the first field holds the caller's state, and the map is stored as nested JSON text,
     * e.g. a map with wifi=true becomes {"wifi":true}.
     */
    public static void reportSwitchStates(Context context, int state, Map<String, Boolean> statusMap) {
        JSONObject statusData = new JSONObject();
        try {
            statusData.put(StringDecoder.decode(""), String.valueOf(state));
            statusData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));

            String statusContent = new JSONObject(statusMap).toString();
            statusData.put(StringDecoder.decode(""), statusContent);
            statusData.put(StringDecoder.decode(""),ReflectionUtils.readStaticString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), statusData);
    }

    public static void reportMessage(Context context, String result) {
        JSONObject resultData = new JSONObject();
        try {
            resultData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            resultData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            resultData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            resultData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            resultData.put(StringDecoder.decode(""), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), resultData);
    }

    /**
     * A null failureList throws NullPointerException at this loop.
     */
    public static void reportUrlList(Context context, List<String> failureList, boolean forceMode) {
        StringBuilder sb_urls = new StringBuilder();
        for (String url : failureList) {
            sb_urls.append(url).append(StringDecoder.decode(""));
        }


        String special;
        // With forceMode the flag field is always empty; otherwise it gets fixed text only when at
        // least one URL was given.
        if (forceMode) {
            special = "";
        } else {
            special = failureList != null && failureList.size() > 0
                    ? StringDecoder.decode("")
                    : "";
        }

        JSONObject failureData = new JSONObject();
        try {
            failureData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            failureData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            failureData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            failureData.put(StringDecoder.decode(""),StringDecoder.decode(""));
            failureData.put(StringDecoder.decode(""),sb_urls.toString());
            failureData.put(StringDecoder.decode(""), special);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), failureData);
    }
    /**
     * Flattens URLs the same way as reportPluginList, but puts the joined URLs into a single field
     * after a fixed prefix.
     */
    public static void reportPluginUrlsWithPrefix(Context context, List<PluginListBean> pluginList) {
        StringBuilder sb_urls = new StringBuilder();
        for (PluginListBean bean : pluginList) {
            sb_urls.append(bean.getUrl()).append(StringDecoder.decode(""));
        }

        JSONObject pluginData = new JSONObject();
        try {
            pluginData.put(StringDecoder.decode(""), String.valueOf(ReflectionUtils.readStaticInt()));
            pluginData.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            pluginData.put(StringDecoder.decode(""),StringDecoder.decode("")+ sb_urls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), pluginData);
    }
}
