/*
 * Sets up and drives the Sensors Data analytics SDK. initSensorsData picks the server URL for
 * debug or release builds and starts the SDK. It then registers profile and super properties,
 * installs a track callback and an event listener, and turns on auto-tracking and install
 * tracking. identifyAndEnable sets the device id, enables collection and requests property data
 * through ProductRequester. On success that data is filtered by sanitizeProperties and registered
 * as super properties, and each recorded validation error is tracked as an event two seconds
 * later. The static validationErrors list is shared by the validators and the reporter.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @summary：神策数据帮助类
 */
public class SensorsDataHelper {

    /**
     * MMKV key for the first-start flag: initSensorsData reads it with a default of true and
     * writes false right after profileSetOnce, so the profile block runs only while the flag is
     * unset.
     */
    private static final String channelKey = StringDecoder.decode("");
    private static final String processKey = StringDecoder.decode("");
    private static final String TAG = SensorsDataHelper.class.getSimpleName();
    /**
     * Static and mutable: isValidKey and sanitizeProperties append to it on every call, and
     * getValidationErrors hands out this same list, so the reporter in sendCachedEvents sees every
     * entry added so far.
     */
    private static List<PropertyEntry> validationErrors = new ArrayList<>();
    /**
     * Used with matches(), so the whole key must fit the pattern, not just a prefix; letter case
     * is ignored.
     */
    private static final Pattern keyPattern = Pattern.compile(
            StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * 注册超级属性
     *
     * @param propertyValue
     */
    public static void registerSuperProperty(String propertyValue) {
        // Wraps the value under one decoded key and registers it as a super property; a
        // JSONException is only printed, so nothing is registered in that case.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), propertyValue);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a fastjson object into an org.json object the SDK accepts, dropping bad keys and
     * values and recording why in validationErrors.
     */
    public static JSONObject convertToJsonObject(com.alibaba.fastjson.JSONObject jsonObject) {
        return sanitizeProperties(jsonObject);
    }

    /**
     * Returns the live shared list under a raw type, not a copy, so callers iterate whatever has
     * been appended up to that moment.
     */
    public static List getValidationErrors() {
        return validationErrors;
    }

    /**
     * Has a side effect besides the result: a null or empty key adds a fixed error entry, and a
     * key that fails keyPattern adds an entry whose message embeds the key. Returns true only when
     * the key matches.
     */
    private static boolean isValidKey(String key) {
        if (key == null || key.length() < 1) {
            validationErrors.add(new PropertyEntry(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }

        if (!keyPattern.matcher(key).matches()) {
            validationErrors.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            return false;
        }

        return true;
    }

    //标识用户并开启神策数据采集
    public static void identifyAndEnable(Context context) {
        // The distinct id comes from DeviceIdProvider and is set before enableDataCollect, so
        // collection starts under that id; this also reopens collection when initSensorsData
        // started the SDK with it disabled.
        SensorsDataAPI.sharedInstance().identify(DeviceIdProvider.getDeviceId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();

        //请求属性数据并注册为超级属性
        sendCachedEvents(context);
    }

    //开始检测页面和停留时间
    private static void enableAutoTrackEvents() {

        // Enables app start, app end and view-screen auto-tracking, and extends view-screen
        // tracking to fragments. Any exception is caught so that initSensorsData still goes on to
        // trackInstallationEvent.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);

            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);

            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null input yields an empty object. Each key must pass isValidKey. Each value must be a
     * CharSequence, Number, org.json JSONArray, Boolean or Date, or it is skipped and recorded. A
     * null value makes value.toString() throw, which falls to the catch below and records a
     * generic entry.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject propertiesJSON) {
        JSONObject properties = new JSONObject();

        if (propertiesJSON == null) {
            return properties;
        }

        for (String key : propertiesJSON.keySet()) {
            if (!isValidKey(key)) {
                continue;
            }
            try {
                Object value = propertiesJSON.get(key);
                if (!(value instanceof CharSequence) && !(value instanceof Number) && !(value instanceof JSONArray) && !(value instanceof Boolean) && !(value instanceof Date)) {
                    //过滤非法类型
                    validationErrors.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                } else {
                    // One decoded key allows strings up to 16382 chars and every other key up to
                    // 8191. For example, a 10000-char value under an ordinary key is cut to its
                    // first 8191 chars plus a decoded suffix. The cut value is written back into
                    // the caller's object, logged and recorded as an error, but it is still kept.
                    if (StringDecoder.decode("").equals(key)) {
                        if ((value instanceof String) && ((String) value).length() > 16382) {
                            String truncated = ((String) value).substring(0, 16382) + StringDecoder.decode("");
                            propertiesJSON.put(key, truncated);
                            validationErrors.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                            value = truncated;
                        }
                    } else {
                        if ((value instanceof String) && ((String) value).length() > 8191) {
                            String truncated = ((String) value).substring(0, 8191) + StringDecoder.decode("");
                            propertiesJSON.put(key, truncated);
                            DebugLog.debug(StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                            validationErrors.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                            value = truncated;
                        }
                    }

                    // Only values that passed the type check reach here, with any long string
                    // already truncated.
                    properties.put(key, value);
                }
            } catch (Exception ex) {
                // Any exception for one key records an entry for that key and moves on, so one bad
                // value does not stop the rest.
                validationErrors.add(new PropertyEntry(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            }
        }
        return properties;
    }

    public static void initSensorsData(final Application application,
                                       boolean isNeedRecordEevent,
                                       boolean showLog) {

        // Debug builds send to the statistics service's debug URL, all other builds to its normal
        // server URL.
        SAConfigOptions options = new SAConfigOptions(BuildConfigFlags.isDebugBuild() ? ServiceRouter.getInstance().getStatisticsService().getDebugServerUrl() : ServiceRouter.getInstance().getStatisticsService().getServerUrl());
        options.enableHeatMap(true);
        options.enableLog(showLog);
        // With recording off, the SDK starts with collection disabled. identifyAndEnable below is
        // skipped, and a later call to it turns collection back on.
        if (!isNeedRecordEevent) {
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(
                application, //传入 Context，建议使用 ApplicationContext
                options);
        if (isNeedRecordEevent) {
            identifyAndEnable(application);
        }
        String channel = ChannelReader.getChannel(application);
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), ServiceRouter.getInstance().getStatisticsService().getAppId());
            obj.put(StringDecoder.decode(""), channel);
            obj.put(StringDecoder.decode(""), AppUtils.getAppName());
            String channelKey = SensorsDataHelper.channelKey;
            // The profile block holds the app id, the channel and the app name; profileSetOnce
            // plus this flag keeps those first values.
            boolean firstStart = MmkvStore.getBoolean(channelKey, true);
            if (firstStart) {
                SensorsDataAPI.sharedInstance().profileSetOnce(obj);
                MmkvStore.putBoolean(channelKey, false);
            }

            // Super properties are attached by the SDK to later events: app id, channel (under two
            // keys), login state, product id, device info, version code as both string and int,
            // and a fixed number.
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), ServiceRouter.getInstance().getStatisticsService().getAppId());
            object.put(StringDecoder.decode(""), channel);
            // Logged-in is taken to mean the stored user token is non-empty.
            object.put(StringDecoder.decode(""), TextUtils.isEmpty(ApiUrls.getUserToken()) ? false : true);
            object.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getPrdId());
            object.put(StringDecoder.decode(""), DeviceStateHelper.getDeviceInfo());
            object.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            object.put(StringDecoder.decode(""), channel);
            object.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            object.put(StringDecoder.decode(""), 306);
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);

        } catch (Exception e) {

        }

        // The callback sees every tracked event and always returns true, so no event is dropped.
        // For two decoded event names it compares today's day of year with the stored one. The
        // default 0 never equals a real day, which starts at 1, so the first such event ever
        // triggers the purchase upload, a flush after 300 ms and storing today's day.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                if (eventName.equals(StringDecoder.decode(""))
                        || eventName.equals(StringDecoder.decode(""))) {
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int today = MmkvStore.getInt(StringDecoder.decode(""), 0);
                    if (day != today) {
                        ProductRequester.getInstance(application).uploadPurchase();
                        TaskScheduler.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300);
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });

        // Only trackEvent does work: for one decoded event name it schedules a flush after 1000 ms
        // so that event is sent without waiting for the SDK's normal batching. The other callbacks
        // are empty.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    // getString throws if the event has no such field; the exception is printed
                    // and the event is ignored here.
                    String eventName = jsonObject.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        TaskScheduler.postDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });

        // Applies the same log setting as the options once the instance exists.
        SensorsDataAPI.sharedInstance().enableLog(showLog);
        //开始检测页面和停留时间
        enableAutoTrackEvents();
        //用户安装
        trackInstallationEvent();
    }


    /**
     * A null context returns before any request is made. onSuccess registers the sanitized data as
     * super properties and, after 2000 ms, tracks one event per recorded error. The same
     * properties object is reused, and each pass overwrites both fields before tracking. onFailure
     * only logs the code and message.
     */
    private static void sendCachedEvents(Context context) {

        if (context == null) {
            return;
        }

        //请求属性数据，设置Super属性，并上报校验错误

        IResponse<com.alibaba.fastjson.JSONObject> listener = new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                //Super属性
                SensorsDataAPI.sharedInstance().registerSuperProperties(
                        convertToJsonObject(jsonObject));
                TaskScheduler.postDelayed(() -> {
                    try {
                        JSONObject properties = new JSONObject();
                        List<PropertyEntry> errors = getValidationErrors();
                        for (PropertyEntry pair : errors) {
                            properties.put(StringDecoder.decode(""), pair.getKey());
                            properties.put(StringDecoder.decode(""), pair.getValue());
                            trackEventWithProperties(StringDecoder.decode(""), properties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000);

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                DebugLog.debug(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage);
            }
        };

        // Uses the application context so the requester does not hold a short-lived context such
        // as an activity.
        ProductRequester.getInstance(context.getApplicationContext()).requestData(listener);
    }

    /**
     * Same as registerSuperProperty but registers a boolean under its own decoded key.
     */
    public static void registerBooleanProperty(boolean propertyValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), propertyValue);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null view is ignored; otherwise the view is handed to the SDK so pages inside it can be
     * tracked.
     */
    public static void enableWebViewTrack(WebView view) {
        if (view != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(view, true);
        }
    }


    /**
     * Builds three fields, the third always an empty string. If a put throws, the exception is
     * printed and the event is still sent with the fields added so far.
     */
    public static void trackEvent2(String sceName, String proValue) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), sceName);
            properties.put(StringDecoder.decode(""), proValue);
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        trackEventWithProperties(StringDecoder.decode(""), properties);
    }

    /**
     * 上报带系统版本号的埋点事件
     *
     * @param name
     * @param proName
     */
    public static void trackVersionedEvent(String name, String proName) {
        // proName is left out when null or empty; the OS API level is sent as a string. This calls
        // track directly rather than trackEventWithProperties.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), name);
            if (!StringUtils.isEmpty(proName)) {
                properties.put(StringDecoder.decode(""), proName);
            }
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty event name is dropped silently, and null properties become an empty object,
     * so track is never given null.
     */
    public static void trackEventWithProperties(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /**
     * 用户安装
     */
    private static void trackInstallationEvent() {
        // Called last in initSensorsData, after the SDK has started and auto-tracking is on.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * Same shape as trackVersionedEvent: the source field, an optional proName and the API level
     * as a string, tracked directly under one decoded event name.
     */
    public static void trackSdkVersionEvent(String sourse, String proName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), sourse);
            if (!StringUtils.isEmpty(proName)) {
                properties.put(StringDecoder.decode(""), proName);
            }
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Pairs the offending key with a message; sendCachedEvents reads both to fill the reported
     * error event.
     */
    public static class PropertyEntry {
        private String key;
        private String value;

        public PropertyEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
