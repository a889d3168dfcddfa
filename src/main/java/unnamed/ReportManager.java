/*
 * Turns ad lifecycle data held in a StatisticsAdBean (requests, impressions, closes, rewards,
 * configuration results, timings) into JSON analytics events. Each static report method builds an
 * event-specific JSONObject, usually via fillSourceFields, which first calls fillAdFields. It then
 * hands the object to sendEvent or saveEvent on one shared instance. Both of those pass it through
 * buildPayload, which copies the device and app parameters computed once in commonParams and adds
 * network type, city and a timestamp before StatisticsManager records it. The shared instance is
 * created on the first report call, and at that moment buildCommonParams needs the SDK application
 * object to be available.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All public entry points are static; the single instance exists only to hold commonParams and to
 * reach sendEvent, saveEvent and buildPayload.
 */
public class ReportManager {

    /**
     * Tag for the debug-only log output written by reportSourceRequest and buildPayload.
     */
    public static String logTag = StringDecoder.decode("");

    /**
     * Private so that only SingletonHolder can construct it; construction runs the commonParams
     * initializer and so queries the device and package once.
     */
    private ReportManager() {
    }

    /**
     * 使用静态内部类实现单例，首次引用Holder时才创建instance
     */
    public static class SingletonHolder {
        private SingletonHolder() {
        }

        /**
         * Class initialization of the holder happens once and is serialized by the JVM, so
         * concurrent first callers all receive the same instance.
         */
        private static final ReportManager instance = new ReportManager();

        /**
         * 获取单例
         */
        public static ReportManager getInstance() {
            return instance;
        }
    }

    /**
     * Maps a result code to the message text that isIgnoredError accepts for it; an empty value
     * accepts any message for that code. It is filled only in the static block below and is only
     * read afterwards.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(""));

        errorMessages.put(40021, StringDecoder.decode(""));

        errorMessages.put(40006, StringDecoder.decode(""));

        errorMessages.put(40004, StringDecoder.decode(""));

        errorMessages.put(40003, StringDecoder.decode(""));

        errorMessages.put(20001, StringDecoder.decode(""));

        errorMessages.put(6000, StringDecoder.decode(""));

        errorMessages.put(5004, StringDecoder.decode(""));

        // Stored as an empty literal, so isIgnoredError(200, anything) returns true without
        // comparing the message.
        errorMessages.put(200, "");
    }


    /**
     * 上报基础数据
     */
    public static void reportBase(StatisticsAdBean adBean) {
        // A null bean makes the call a no-op; every reporter except reportFullAdData,
        // reportConfigResult, reportStgConfig, reportAdPosEvent and reportModel starts with this
        // guard.
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        // No try block is needed here because fillSourceFields catches its own JSONException.
        fillSourceFields(adBean, json);
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }


    public static void reportRequest(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            // The pool position id is written only when non-null, so consumers see the key as
            // absent rather than as an explicit value.
            if (adBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }

            json.put(StringDecoder.decode(""), adBean.getAdClickTake());
            // sendEvent sits inside the try, so if any put above throws, the stack trace is
            // printed and this event is not sent at all.
            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告关闭
     */
    public static void reportClose(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdCloseTake());
            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充广告字段数据
     */
    private static void fillAdFields(StatisticsAdBean adBean, JSONObject json) {
        try {
            json.put(StringDecoder.decode(""), adBean.getPositionId());
            json.put(StringDecoder.decode(""), adBean.getAdPosId());
            json.put(StringDecoder.decode(""), adBean.getAdPosDbId());

            String vAdPosId = adBean.getvAdPosId();

            //有虚拟广告位时上报虚拟的adPosId adPosName
            if (TextUtils.isEmpty(vAdPosId)) {
                json.put(StringDecoder.decode(""), adBean.getAdPosId());
                json.put(StringDecoder.decode(""), adBean.getAdPosName());
            } else {
                json.put(StringDecoder.decode(""), vAdPosId);
                json.put(StringDecoder.decode(""), adBean.getvAdPosName());
            }
            // Written unconditionally, so the real position name is reported even when the virtual
            // one replaced it above.
            json.put(StringDecoder.decode(""), adBean.getAdPosName());

            json.put(StringDecoder.decode(""), adBean.getAdPositionType());
            json.put(StringDecoder.decode(""), adBean.getAdPositionTypeName());
            json.put(StringDecoder.decode(""), adBean.getShowLimit());
            json.put(StringDecoder.decode(""), adBean.getEcpmLimit());

            // These two values come from global SDK configuration, not from the bean, so they are
            // the same for every ad in the process.
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            json.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
            json.put(StringDecoder.decode(""), adBean.getLoadMode());

            // The request id is added only when non-empty; an empty string leaves the key out.
            if(!TextUtils.isEmpty(adBean.getCsjRequestId())){
                json.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }

            // If the user service or its login info is missing, the IP and city keys are simply
            // omitted; no placeholder is written.
            IUserService iUserService = ModuleService.getService(IUserService.class);

            if (iUserService != null) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();

                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();//当前ip
                    String currentCity = wxUserInfo.getCurrentCity();//当前城市

                    json.put(StringDecoder.decode(""), currentIp);
                    json.put(StringDecoder.decode(""), currentCity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报展示结果
     *
     * @param code 结果码
     * @param msg  结果信息
     */
    public static void reportImpression(StatisticsAdBean adBean, int code, String msg) {

        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), msg);
            json.put(StringDecoder.decode(""), adBean.getImpressionType());
            json.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), adBean.getAdImpressionTake());
            // -1 marks "no cached eCPM", so the key is left out instead of sending -1.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) json.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());//广告缓存ecpm
            json.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            json.put(StringDecoder.decode(""), adBean.getTotalImpTimes());

            // Only code 200 selects the first event name; every other code, including other
            // success-like values, goes to the second one.
            if (code == 200) getInstance().sendEvent(StringDecoder.decode(""), json);
            else getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报广告基础数据
     */
    public static void reportAdInfo(StatisticsAdBean adBean) {

        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        fillSourceFields(adBean, json);
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }


    /**
     * 广告请求结果
     */
    public static void reportRequestResult(StatisticsAdBean adBean, int code) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());

            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            json.put(StringDecoder.decode(""), code);

            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 广告展示事件
     */
    public static void reportAdShow(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        fillSourceFields(adBean, json);
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }


    /**
     * 广告进入事件
     */
    public static void reportAdEnter(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        fillSourceFields(adBean, json);
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }


    /**
     * 激励视频关闭事件
     */
    public static void reportRewardClose(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());

            json.put(StringDecoder.decode(""), adBean.getAdRewardCloseTake());
            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 激励视频领取事件
     */
    public static void reportRewardTake(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());

            json.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告源请求事件，不需要上报时只在调试模式下打印日志
     *
     * @param code    请求结果错误码
     * @param message 请求结果错误信息
     */
    public static void reportSourceRequest(StatisticsAdBean statisticsAdBean, int code, String message) {

        if (statisticsAdBean == null) {
            return;
        }


        // Nothing reaches StatisticsManager on this path. In release builds the call does nothing
        // beyond the null check.
        if (!statisticsAdBean.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                try {

                    JSONObject json = new JSONObject();
                    fillSourceFields(statisticsAdBean, json);

                    json.put(StringDecoder.decode(""), code);
                    json.put(StringDecoder.decode(""), message);
                    json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                    JSONObject jsonObject = new JSONObject();
                    // The event body is nested under a second key only so that the debug log shows
                    // it under a label; this object is never sent.
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), json);

                    LogUtils.logd(logTag, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return;
        }

        // getStgType is dereferenced directly, so a bean flagged for upload must carry a non-null
        // strategy type.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
            // The test is inverted: codes absent from errorMessages, or present with a different
            // message, are logged and dropped. For example, code 200 is always matched and so
            // falls through to be sent.
            if (!isIgnoredError(code, message)) {
                if (SceneAdSdk.isDebug()) {
                    try {

                        JSONObject json = new JSONObject();
                        fillSourceFields(statisticsAdBean, json);

                        json.put(StringDecoder.decode(""), code);
                        json.put(StringDecoder.decode(""), message);
                        json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                        json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                        json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jsonObject.put(StringDecoder.decode(""), json);

                        LogUtils.logd(logTag, JsonUtils.formatJson(jsonObject.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
        JSONObject json = new JSONObject();
        try {
            fillSourceFields(statisticsAdBean, json);

            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Similar to reportImpression without a code or message or the daily and total counts. It uses
     * the winning bid's cache eCPM and always sends under one event name.
     */
    public static void reportWinImpression(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            fillSourceFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getImpressionType());
            json.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), adBean.getAdImpressionTake());

            // Same -1 sentinel as in reportImpression: the key is written only when a real cached
            // eCPM exists.
            if (adBean.getWinAdPoolCachePlacementEcpm() != -1)
                json.put(StringDecoder.decode(""), adBean.getWinAdPoolCachePlacementEcpm());//广告缓存ecpm

            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike most reporters it has no null guard, and it uses fillAdFields rather than
     * fillSourceFields. Mediation, creative and SDK-version fields are therefore not included.
     * cacheTakeBase is supplied by the caller and written as-is.
     */
    public static void reportFullAdData(StatisticsAdBean adBean, long cacheTakeBase) {
        JSONObject json = new JSONObject();

        try {
            fillAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getSourceId());
            json.put(StringDecoder.decode(""), adBean.getPlacementId());


            json.put(StringDecoder.decode(""), adBean.getStgId());
            json.put(StringDecoder.decode(""), adBean.getStgName());
            json.put(StringDecoder.decode(""), adBean.getCrowdId());

            json.put(StringDecoder.decode(""), adBean.getAdModule());
            json.put(StringDecoder.decode(""), adBean.getAdModuleName());

            json.put(StringDecoder.decode(""), adBean.getStgType());

            json.put(StringDecoder.decode(""), adBean.getAdEcpm());//广告ecpm
            json.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());

            json.put(StringDecoder.decode(""), adBean.getFillCount());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());

            json.put(StringDecoder.decode(""), adBean.getPriority());//优先级
            json.put(StringDecoder.decode(""), adBean.getWeight());//权重

            json.put(StringDecoder.decode(""), adBean.getStratifyBestWaiting());//分层最佳等待

            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());

            json.put(StringDecoder.decode(""), cacheTakeBase);

            json.put(StringDecoder.decode(""), adBean.getSessionId());

            json.put(StringDecoder.decode(""), adBean.getCachePlacementId());
            json.put(StringDecoder.decode(""), adBean.getCacheSourceId());
            // Both the cache and the current placement eCPM use -1 to mean unknown and are omitted
            // in that case; their ids and priorities are always written.
            if (adBean.getCachePlacementEcpm() != -1)
                json.put(StringDecoder.decode(""), adBean.getCachePlacementEcpm());
            json.put(StringDecoder.decode(""), adBean.getCachePlacementPriority());

            json.put(StringDecoder.decode(""), adBean.getCurrentPlacementId());
            json.put(StringDecoder.decode(""), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1)
                json.put(StringDecoder.decode(""), adBean.getCurrentPlacementEcpm());
            json.put(StringDecoder.decode(""), adBean.getCurrentPlacementPriority());

            // Only a positive cache duration is reported; zero or negative leaves the key absent.
            if (adBean.getCacheTake() > 0)
                json.put(StringDecoder.decode(""), adBean.getCacheTake());//缓存耗时

            getInstance().sendEvent(StringDecoder.decode(""), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回错误码和错误信息是否在列表中
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private static boolean isIgnoredError(int code, String message) {

        if (errorMessages.containsKey(code)) {
            String content = errorMessages.get(code);

            if (TextUtils.isEmpty(content)) {
                return true;
            }

            if (content != null) {

                // String.split treats its argument as a regular expression, so the separator is
                // matched as a pattern, not as literal text.
                if (content.contains(StringDecoder.decode(""))) {
                    String[] split = content.split(StringDecoder.decode(""));

                    for (String s : split) {
                        // The comparison is exact and case-sensitive; a null message never matches
                        // because s.equals(null) is false.
                        if (s.equals(message)) return true;
                    }
                    return false;
                }
                return content.equals(message);
            }
        }

        return false;
    }


    /**
     * 上报模型数据
     */
    public static void reportModel(EventModel model) {
        String json = JSON.toJSONString(model, new ModelFilter(model.getClass()));
        try {
            JSONObject object = new JSONObject(json);
            getInstance().sendEvent(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报配置结果
     */
    public static void reportConfigResult(StatisticsAdBean adBean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());

            json.put(StringDecoder.decode(""), adBean.getConfigResultCode());
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            json.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }


    /**
     * 上报策略配置结果
     */
    public static void reportStgConfig(StatisticsAdBean adBean) {
        JSONObject json = new JSONObject();

        try {
            fillAdFields(adBean, json);

            json.put(StringDecoder.decode(""), adBean.getStgType());
            json.put(StringDecoder.decode(""), adBean.getStgId());
            json.put(StringDecoder.decode(""), adBean.getStgName());
            json.put(StringDecoder.decode(""), adBean.getCrowdId());
            json.put(StringDecoder.decode(""), adBean.getAdModule());
            json.put(StringDecoder.decode(""), adBean.getAdModuleName());

            json.put(StringDecoder.decode(""), adBean.getConfigResultCode());
            json.put(StringDecoder.decode(""), adBean.getConfigResultMessage());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());

            json.put(StringDecoder.decode(""), adBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }


    /**
     * Private accessor that lets the static methods reach the holder's instance.
     */
    private static ReportManager getInstance() {
        return ReportManager.SingletonHolder.getInstance();
    }

    /**
     * Built once per instance and wrapped as unmodifiable. buildPayload copies it into a fresh
     * JSONObject for each event, so per-event keys never leak into it.
     */
    private final Map<String, Object> commonParams = buildCommonParams();

    /**
     * Collects OS, manufacturer, brand, model, app version, screen size, Android id and product
     * id. Most values are stored under two different keys. The map is computed during instance
     * construction, so it reflects the device state at the first report.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        final String sysVersionName = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is checked for null and a fallback is used so that the map never
        // holds a null OS version.
        params.put(StringDecoder.decode(""), sysVersionName == null ? StringDecoder.decode("") : sysVersionName);
        params.put(StringDecoder.decode(""), sysVersionName == null ? StringDecoder.decode("") : sysVersionName);
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        params.put(StringDecoder.decode(""), Build.BRAND);
        final String deviceBrandModelName = Build.MODEL;
        if (TextUtils.isEmpty(deviceBrandModelName)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            // The model name is trimmed, so surrounding whitespace from the build properties does
            // not reach reports.
            params.put(StringDecoder.decode(""), deviceBrandModelName.trim());
            params.put(StringDecoder.decode(""), deviceBrandModelName.trim());
        }
        // If the package lookup throws, all three version keys are left absent and the exception
        // is discarded.
        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(
                    SceneAdSdk.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(""), packageInfo.versionName);
            params.put(StringDecoder.decode(""), packageInfo.versionCode);
            params.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
        }
        // The display metrics size is the fallback; on some devices it excludes system bars.
        DisplayMetrics metrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(
                    StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // From API 17, getRealSize replaces the metrics size with the full physical display
            // size.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Both the width and the height are passed together with the current rotation, so the
            // helper can pick the dimension that matches the natural orientation.
            int naturalWidth = StatisticsDataAUtils.getNaturalWidth(rotation, screenWidth, screenHeight);
            params.put(StringDecoder.decode(""), naturalWidth);
            int naturalHeight = StatisticsDataAUtils.getNaturalHeight(rotation, screenWidth, screenHeight);
            params.put(StringDecoder.decode(""), naturalHeight);
            params.put(StringDecoder.decode(""), naturalWidth);
            params.put(StringDecoder.decode(""), naturalHeight);
        } catch (Exception e) {
            params.put(StringDecoder.decode(""), screenWidth);
            params.put(StringDecoder.decode(""), screenHeight);
            params.put(StringDecoder.decode(""), screenWidth);
            params.put(StringDecoder.decode(""), screenHeight);
        }
        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The Android id keys are written only when an id was obtained; an empty id leaves both
        // keys out.
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(""), androidId);
            params.put(StringDecoder.decode(""), androidId);
        }
        params.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());
        params.put(StringDecoder.decode(""), 669);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Unmodifiable, so no later code can change the shared parameters that every event copies.
        return Collections.unmodifiableMap(params);
    }

    /**
     * Calls fillAdFields first, then adds source, mediation, strategy and ad-creative fields.
     * Optional text fields are written only when non-empty, so an empty string and a missing value
     * both leave the key absent.
     */
    private static void fillSourceFields(StatisticsAdBean adBean, JSONObject json) {
        fillAdFields(adBean, json);
        try {
            json.put(StringDecoder.decode(""), adBean.getSourceId());
            json.put(StringDecoder.decode(""), adBean.getPlacementId());

            json.put(StringDecoder.decode(""), adBean.getMediation());
            json.put(StringDecoder.decode(""), adBean.getMediationId());

            json.put(StringDecoder.decode(""), adBean.getStgId());
            json.put(StringDecoder.decode(""), adBean.getStgName());
            json.put(StringDecoder.decode(""), adBean.getCrowdId());
            json.put(StringDecoder.decode(""), adBean.getAdModule());
            json.put(StringDecoder.decode(""), adBean.getAdModuleName());
            json.put(StringDecoder.decode(""), adBean.getStgType());

            long stratifyBestWaiting = adBean.getStratifyBestWaiting();

            // -1 means "no best waiting time"; the key is written for any other value, including
            // 0.
            if (stratifyBestWaiting != -1) {
                json.put(StringDecoder.decode(""), stratifyBestWaiting);
            }


            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                json.put(StringDecoder.decode(""), adBean.getAderIds());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                json.put(StringDecoder.decode(""), adBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                json.put(StringDecoder.decode(""), adBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                json.put(StringDecoder.decode(""), adBean.getAdAppDeveloperName());
            }


            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())){
                json.put(StringDecoder.decode(""), adBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(adBean.getAdvertiser())){
                json.put(StringDecoder.decode(""), adBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(adBean.getAdTitle())){
                json.put(StringDecoder.decode(""), adBean.getAdTitle());
            }

            if (!TextUtils.isEmpty(adBean.getAdDesc())){
                json.put(StringDecoder.decode(""), adBean.getAdDesc());
            }

            if (!TextUtils.isEmpty(adBean.getAdIcon())){
                json.put(StringDecoder.decode(""), adBean.getAdIcon());
            }

            if (!TextUtils.isEmpty(adBean.getAdImage())){
                json.put(StringDecoder.decode(""), adBean.getAdImage());
            }

            // The promotion eCPM is an object value here, and null leaves the key out.
            if (adBean.getPromotionPrdEcpm() != null) {
                json.put(StringDecoder.decode(""), adBean.getPromotionPrdEcpm());
            }

            json.put(StringDecoder.decode(""), adBean.getAdEcpm());//广告ecpm
            json.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());

            json.put(StringDecoder.decode(""), adBean.getAdType());

            String adStyleName = adBean.getAdStyleName();

            if (!TextUtils.isEmpty(adStyleName)) {
                json.put(StringDecoder.decode(""), adStyleName);
            }

            json.put(StringDecoder.decode(""), adBean.getAdStyle());

            json.put(StringDecoder.decode(""), adBean.getAdMode());

            json.put(StringDecoder.decode(""), adBean.getPriority());//优先级
            json.put(StringDecoder.decode(""), adBean.getWeight());//权重
            json.put(StringDecoder.decode(""), adBean.getSessionId());

            // The SDK version code is gated on the name being non-empty, so a code without a name
            // is never reported.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                json.put(StringDecoder.decode(""), adBean.getAdSdkVersionCode());
                json.put(StringDecoder.decode(""), adBean.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the final payload. It copies commonParams, then adds network type, city and a
     * timestamp, then merges the event data. The network-derived fields and a constant flag are
     * added after the merge, so put replaces any keys of the same name that came from data.
     */
    private JSONObject buildPayload(String eventName, JSONObject data) throws JSONException {
        JSONObject jsonObject = new JSONObject(commonParams);
        String networkType = NetworkTypeHelper.getNetworkTypeName(SceneAdSdk.getApplication());
        jsonObject.put(StringDecoder.decode(""), networkType);
        // ISdkConfigService is dereferenced directly, so it must be registered before the first
        // event is sent.
        jsonObject.put(StringDecoder.decode(""), ModuleService.getService(ISdkConfigService.class).getCity());
        // Timestamp.toString produces a local-time yyyy-mm-dd hh:mm:ss.fffffffff string.
        jsonObject.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeJSONObject(data, jsonObject);
        // A boolean saying whether the detected network type equals one particular name.
        jsonObject.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        jsonObject.put(StringDecoder.decode(""), networkType);
        jsonObject.put(StringDecoder.decode(""), true);
        if (SceneAdSdk.isDebug()) {
            JSONObject total = new JSONObject();
            // In debug builds, event names with a certain prefix log only their own data; all
            // others log the full merged payload.
            if (eventName.startsWith(StringDecoder.decode(""))) {
                total.put(eventName, data);
            } else {
                total.put(eventName, jsonObject);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(total.toString()));
        }
        return jsonObject;
    }

    /**
     * 广告位事件
     */
    public static void reportAdPosEvent(StatisticsAdBean adBean) {
        // Has no null guard and no fillAdFields; it sends only the position id, session id and
        // project fields. The event is sent even if a put fails.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adBean.getAdPosId());
            json.put(StringDecoder.decode(""), adBean.getSessionId());

            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            json.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), json);
    }

    /**
     * 生成Session ID
     */
    public static String generateSessionId() {
        // Delegates entirely to SceneUtil; nothing in this class stores the id.
        return SceneUtil.newSessionId();
    }


    /**
     * Sends the caller's body through buildPayload as-is via saveEvent, so no ad fields are added
     * and the event never goes to the third-party uploader.
     */
    public static void reportRaw(String eventName, JSONObject body) {
        getInstance().saveEvent(eventName, body);
    }

    /**
     * Reports a record's id, name, elapsed and total elapsed values; the event is saved even if a
     * put fails.
     */
    public static void reportTimingFull(TimingRecord record) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), record.getId());
            body.put(StringDecoder.decode(""), record.getName());
            body.put(StringDecoder.decode(""), record.getElapsed());
            body.put(StringDecoder.decode(""), record.getTotalElapsed());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), body);
    }

    public static void reportTimingUptime(TimingRecord record) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), record.getId());
            body.put(StringDecoder.decode(""), record.getName());
            body.put(StringDecoder.decode(""), record.getPreviousName());
            body.put(StringDecoder.decode(""), record.getElapsed());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stamps the record with the current uptime after its values were read into body and
        // before saving, so the record carries the time of this report.
        record.setLastUptime(SystemClock.uptimeMillis());
        getInstance().saveEvent(StringDecoder.decode(""), body);
    }

    /**
     * Builds the payload, hands it to StatisticsManager, and also uploads it to the third-party
     * statistics channel only for the two event names checked below. A JSONException from
     * buildPayload is swallowed and the event is dropped without any log.
     */
    public void sendEvent(String eventName, JSONObject data) {
        try {
            JSONObject jsonObject = buildPayload(eventName, data);
            StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(eventName, jsonObject);
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventName, jsonObject);
            }
        } catch (JSONException ignored) {

        }
    }

    /**
     * Same as sendEvent without the third-party upload; used by reportRaw and the timing
     * reporters.
     */
    public void saveEvent(String eventName, JSONObject data) {
        try {
            JSONObject jsonObject = buildPayload(eventName, data);
            StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(eventName, jsonObject);
        } catch (JSONException ignored) {
        }
    }
}
