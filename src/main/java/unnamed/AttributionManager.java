/*
 * Decides whether the device counts as natural or non-natural traffic, and from that whether ad
 * sources start and startup is reported. One singleton keeps the channel state in memory and in
 * shared preferences. Two request paths fill it: the daily activation request, and a prejudge
 * request that goes either through the user-agent call (primary) or through PrejudgeRequest
 * (secondary). Replies come back through the listener classes and the static dispatch methods.
 * Requests run only once their gates open: external parameters ready, the permission flag set and
 * a stage 3 or 4 event seen. Waiting callers are answered with code 200, -1 (no network), -2
 * (disabled) or 500 (failure after one retry).
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.deviceActivate.SecondaryAttributionBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 广告归因与激活统计能力管控
 * <p>
 * 核心职责：
 * 1. 区分自然与非自然渠道，决定 SDK 内部功能开关（广告源/统计上报）
 * 2. 维护激活接口调用次数（每天1次）
 */
public class AttributionManager {

    // ==================== 单例 ====================

    private static volatile AttributionManager instance;

    /**
     * Field initializers run before this body, so hasPermission starts false and is raised here
     * only when the runtime permission check passes. prefs must exist before loadPrefs reads them.
     * The callback list starts as a CopyOnWriteArrayList, whose iteration in notifyPrejudgeResult
     * walks a snapshot.
     */
    private AttributionManager() {
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        pendingPrejudgeCallbacks = new CopyOnWriteArrayList<>();
        loadPrefs();
    }

    /**
     * Double-checked locking on the volatile field: the second null test inside the lock keeps two
     * threads that both saw null from building two instances.
     */
    public static AttributionManager getInstance() {
        if (instance == null) {
            synchronized (AttributionManager.class) {
                if (instance == null) {
                    instance = new AttributionManager();
                }
            }
        }
        return instance;
    }

    // 供响应监听类调用的入口
    public static void trackAttribution(AttributionManager manager, String event, String activityChannel, boolean isNature, int attributionType, boolean isAttributionSuccess) {
        // Lets the listener classes reach the private event report through the manager instance
        // they were built with.
        manager.reportAttributionEvent(event, activityChannel, isNature, attributionType, isAttributionSuccess);
    }

    /**
     * A null logicNature means no custom override; any Boolean passed here becomes natureOverride
     * in saveAttribution.
     */
    public static void dispatchActivateFallback(AttributionManager manager, DeviceActivateBean bean, Boolean logicNature) {
        manager.handleActivateFallback(bean, logicNature);
    }

    public static void dispatchPrejudgeSuccess(AttributionManager manager, PrejudgeNatureBean bean, Boolean logicNature) {
        manager.handlePrejudgeSuccess(bean, logicNature);
    }

    // ==================== 成员变量 ====================

    private SharePrefenceUtils prefs;
    // 渠道信息
    private String activityChannel;
    /**
     * The raw server verdict; callers should read it through resolveNatureChannel, which lets
     * natureOverride win.
     */
    private boolean isNatureChannel;

    // 接口请求状态
    private boolean hasAttemptMark = false;
    /**
     * Together with hasAttemptMark, limits activation to one successful attempt per day, as
     * compared by isSameDay.
     */
    private long attemptTimeMillis;

    // 服务端下发数据
    public boolean isAttributionSuccess;
    public int attributionType;

    /**
     * Makes loadPrefs copy stored values into memory only once per instance.
     */
    private boolean isLoaded = false;
    /**
     * The last parsed activation reply; stays null until one arrives.
     */
    private DeviceActivateBean activateBean;
    /**
     * True while an activation request is in flight; cleared on success and on each error.
     */
    private boolean isRequesting;
    /**
     * Set by onExternalReady(true); it is one of the three readiness gates in requestActivate.
     */
    private boolean isExternalReady = false;
    /**
     * A single slot; fetchActivateBean chains extra waiters into it rather than keeping a list.
     */
    private ActivateCallback pendingActivateCallback;

    private boolean hasPermission = false;

    /**
     * Set when the external parameters switch the inner feature off; later fetchActivateBean calls
     * then answer -2.
     */
    private boolean isDisabled;
    /**
     * Flipped by the first stage 3 or 4 event and never reset, so that branch of dispatchStage
     * runs only once.
     */
    private boolean isStageStarted = false;
    /**
     * Each of these two flags blocks a second prejudge request of its kind while one is running;
     * each is reset on completion or on final failure.
     */
    private boolean isPrejudgeRequesting;
    private boolean isSecondaryRequesting;
    private List<PrejudgeCallback> pendingPrejudgeCallbacks;
    /**
     * Records that a prejudge was asked for before its gates opened, so dispatchStage or
     * onExternalReady can start it later.
     */
    private boolean isPrejudgePending;

    // 渠道覆盖标记：非 null 时优先于 isNatureChannel
    public Boolean natureOverride;

    // 请求重试次数
    private int secondaryRetryCount = 0;
    /**
     * These counters are only ever incremented, so each request path retries on its first failure
     * in this instance's lifetime and gives up on every later one.
     */
    private int primaryRetryCount = 0;
    private int activateRetryCount = 0;
    public DeviceActivateBean getCurrentActivateBean() {
        return activateBean;
    }

    public boolean isActivated() {
        // Reads the flag that markActivated writes; unlike hasAttemptMark, it survives a process
        // restart.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * 在主线程调度阶段事件
     */
    public void dispatchStageAsync(int stage) {
        // Defers dispatchStage to the UI thread through ThreadUtils, so fetchActivateBean can
        // register its callback before any request is started.
        ThreadUtils.runInUIThread(() -> dispatchStage(stage));
    }

    /**
     * Null callbacks are ignored; if the list field is null, a plain ArrayList replaces it.
     */
    private void addPendingPrejudgeCallback(PrejudgeCallback callback) {
        if (callback == null) {
            return;
        }
        if (pendingPrejudgeCallbacks == null) {
            pendingPrejudgeCallbacks = new ArrayList<>();
        }
        pendingPrejudgeCallbacks.add(callback);
    }


    /**
     * Handles the secondary prejudge outcome. The fields always update in memory, but prefs are
     * written only for non-natural results (writePrefs is !isNatureChannel), so a natural answer
     * is not persisted. Waiters are answered before the in-flight flag is cleared.
     */
    private void handlePrejudgeSuccess(PrejudgeNatureBean result, Boolean logicNature) {
        // 仅非自然渠道时持久化
        String activityChannel = result.activityChannel;
        boolean isNatureChannel = result.isNatureChannel;

        saveAttribution(activityChannel, isNatureChannel, result.attributionType, result.isAttributionSuccess, !isNatureChannel, logicNature);

        notifyPrejudgeResult(result);

        isSecondaryRequesting = false;
    }

    /**
     * Handles the primary prejudge outcome, which comes from the activation endpoint. Like
     * handleActivateSuccess, it marks the device activated and saves the secondary attribution
     * time. Unlike it, it persists channel data only when the result is non-natural, and it leaves
     * isRequesting, the attempt mark and the pending activation callback untouched.
     */
    private void handleActivateFallback(DeviceActivateBean deviceActivateBean, Boolean logicNature) {
        AccountCancelManager.getInstance().onActivateResult(deviceActivateBean);
        markActivated();
        String activityChannel = deviceActivateBean.activityChannel;
        boolean isNatureChannel = deviceActivateBean.isNatureChannel;
        saveAttribution(activityChannel, isNatureChannel, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, !isNatureChannel, logicNature);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            SecondaryAttributionBean secondaryAttribution = deviceActivateBean.secondaryAttribution;
            if (secondaryAttribution != null) {
                userService.saveUserSecondAttributionTime(secondaryAttribution.reCallTime);
            }
        }
        // A DeviceActivateBean is passed where a PrejudgeNatureBean is expected, so prejudge
        // waiters receive the full activation reply.
        notifyPrejudgeResult(deviceActivateBean);
        isPrejudgeRequesting = false;
    }


    /**
     * 激活成功相关逻辑处理
     *
     * @param deviceActivateBean       原始激活接口返回数据
     * @param customizeAttributionBean（可空）自定义归因结果，
     *                                 null 时使用 deviceActivateBean 自身判定
     */
    private void handleActivateSuccess(DeviceActivateBean deviceActivateBean, Boolean customizeAttributionBean) {
        // Sets the daily attempt mark on the singleton, which blocks further activation requests
        // until the day changes.
        AttributionManager.getInstance().markAttemptTime();
        AccountCancelManager.getInstance().onActivateResult(deviceActivateBean);
        // writePrefs is true here, so natural and non-natural results are both persisted, and
        // natureOverride is replaced by the custom result, even when that result is null.
        saveAttribution(deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, true, customizeAttributionBean);

        // 标记 SP 已激活
        markActivated();
        IUserService userService = ModuleService.getService(IUserService.class);
        if(userService != null){
            SecondaryAttributionBean secondaryAttribution = deviceActivateBean.secondaryAttribution;
            if(secondaryAttribution != null){
                userService.saveUserSecondAttributionTime(secondaryAttribution.reCallTime);
            }
        }
        // 回调调用方
        if (pendingActivateCallback != null) {
            // The waiter is answered once and the slot is cleared, so a later fetch starts with an
            // empty slot.
            pendingActivateCallback.onResult(deviceActivateBean);
            pendingActivateCallback = null;
        }
        isRequesting = false;

        // 刷新广告开关状态：有自定义归因结果时以其为准，否则使用 deviceActivateBean 自身的判定
        if (customizeAttributionBean != null) {
            // The custom result wins when present. A custom false refreshes the ad config even if
            // the server said natural, and a custom true skips the refresh even if the server said
            // non-natural. Without a custom result, the server's flag decides.
            if (!customizeAttributionBean) {
                SceneAdSdk.refreshOutAdConfig();
            }
        } else if (deviceActivateBean != null && !deviceActivateBean.isNatureChannel) {
            SceneAdSdk.refreshOutAdConfig();
        }

        ActivationStatReporter.getInstance().reportStatus(deviceActivateBean.status);

        // 启动上报（自然量用户跳过）
        reportIfMainProcess();
        // 激活流程结束后应用最终广告参数
        applyAdParams();
    }

    /**
     * 非自然渠道时初始化广告源
     */
    private void applyAdParams() {
        // Uses the resolved verdict, so this must run after saveAttribution has set
        // natureOverride; natural devices never initialise ad sources here.
        if (resolveNatureChannel()) {
            return;
        }
        if (SceneAdSdk.getParams() != null) {
            AdSourceManager.getInstance(SceneAdSdk.getParams()).initSources();
        }
    }

    /**
     * 非自然渠道且为主进程时上报启动
     */
    private void reportIfMainProcess() {
        if (resolveNatureChannel()) {
            return;
        }
        if (!SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) {
            return;
        }
        ActivationStatReporter.getInstance().reportStartup();
    }

    /**
     * 判断两个时间戳是否在同一天
     */
    private boolean isSameDay(long time1, long time2) {
        // Formats both timestamps with the same pattern and compares the text. Equal strings count
        // as the same day, so the result depends entirely on that pattern and on
        // SimpleDateFormat's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String day1 = sdf.format(time1);
        String day2 = sdf.format(time2);
        return day1.equals(day2);
    }

    /**
     * Stages 1 and 2 act only while hasPermission is false: they set it and try activation, so
     * this path opens the permission gate at most once. Stages 3 and 4 run a single time: they
     * mark the stage started, start any pending prejudge, then try activation. The secondary
     * prejudge is used when enabled; the primary one starts only if external parameters are ready,
     * otherwise onExternalReady starts it. Other stage values are ignored.
     */
    private void dispatchStage(int stage) {
        switch (stage) {
            case 1:
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    requestActivate();
                }
                break;
            case 3:
            case 4:
                if (isStageStarted) return;
                isStageStarted = true;
                if (isPrejudgePending) {
                    if (ConfigManager.getInstance().isSecondaryEnabled()) {
                        startSecondaryPrejudgeRequest();
                    } else {
                        if (isExternalReady) {
                            startPrimaryPrejudgeRequest();
                        }
                    }
                }
                requestActivate();
                break;
            default:
                break;
        }
    }

    /** 通知预判定结果（自然/非自然都需调用） */
    private void notifyPrejudgeResult(PrejudgeNatureBean result) {
        // Pending is cleared first, even for error codes, so a finished or failed prejudge is not
        // restarted by a later stage event. Only a code 200 non-natural result updates the config.
        // Afterwards the list is emptied, so a later result does not reach these callbacks again.
        isPrejudgePending = false;
        if (result.code == 200 && !result.isNature()) {
            ConfigManager.getInstance().updateConfig(false, true);
        }
        if (pendingPrejudgeCallbacks != null) {
            for (PrejudgeCallback callback : pendingPrejudgeCallbacks) {
                callback.onResult(result);
            }
            pendingPrejudgeCallbacks.clear();
        }

    }

    private void startPrimaryPrejudgeRequest() {
        // A second call while one request is in flight returns without doing anything;
        // fetchAttribution has already queued the caller's callback.
        if (isPrejudgeRequesting) {
            return;
        }
        isPrejudgeRequesting = true;
        Response.Listener<JSONObject> listener = new ActivateResponseListener(this);
        UserAgentNetController controller = new UserAgentNetController(SceneAdSdk.getApplication().getApplicationContext());
        controller.postUserAgent(listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportStatistics(StringDecoder.decode(""), error.getMessage());
                // Example: the first failure sees count 0, increments it to 1, clears the flag and
                // retries. A second failure sees 1 and answers the waiters with code 500.
                if(getPrimaryRetryCount() == 0){
                    incrementPrimaryRetryCount();
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    // This must be cleared before the retry call, or the in-flight guard at the
                    // top would return at once.
                    isPrejudgeRequesting = false;
                    startPrimaryPrejudgeRequest();
                }else {
                    PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                    natureBean.code = 500;
                    notifyPrejudgeResult(natureBean);
                    isPrejudgeRequesting = false;
                }
            }
        });
    }

    private void startSecondaryPrejudgeRequest() {
        if (isSecondaryRequesting) {
            return;
        }
        isSecondaryRequesting = true;
        PrejudgeRequest request = new PrejudgeRequest(SceneAdSdk.getApplication().getApplicationContext());
        request.request(new PrejudgeResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportStatistics(StringDecoder.decode(""), error.getMessage());
                // Follows the same single-retry rule as the primary path, with its own counter and
                // in-flight flag.
                if(getSecondaryRetryCount() == 0){
                    incrementSecondaryRetryCount();
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    isSecondaryRequesting = false;
                    startSecondaryPrejudgeRequest();
                }else {
                    PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                    natureBean.code = 500;
                    notifyPrejudgeResult(natureBean);
                    isSecondaryRequesting = false;
                }
            }
        });
    }

    private void markActivated() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Builds a small JSON object with the event and the message, substituting a fallback string
     * for a null message, then logs it and hands it to the statistics manager. A JSONException is
     * only printed, and the partly filled object is still sent.
     */
    private void reportStatistics(String event, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), event);
            jsonObject.put(StringDecoder.decode(""), msg != null ? msg : StringDecoder.decode(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject.toString());
        StatisticsManager.getIns(SceneAdSdk.getApplication())
                .doStatistics(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Follows the same pattern with channel, nature, attribution type and success flag; these are
     * the raw server values, before any custom override.
     */
    private void reportAttributionEvent(String event, String activityChannel, boolean isNature, int primaryAttributionType, boolean customizeSuccess) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), event);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

            jsonObject.put(StringDecoder.decode(""), activityChannel);
            jsonObject.put(StringDecoder.decode(""), isNature);
            jsonObject.put(StringDecoder.decode(""), primaryAttributionType);
            jsonObject.put(StringDecoder.decode(""), customizeSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject.toString());
        StatisticsManager.getIns(SceneAdSdk.getApplication())
                .doStatistics(StringDecoder.decode(""), jsonObject);
    }

    /**
     * In memory everything is overwritten, including natureOverride, so passing null clears an
     * earlier override for this run. With writePrefs, an empty channel does not erase a stored
     * one. A null override also leaves the stored override in place, and loadPrefs restores it in
     * the next process.
     */
    private void saveAttribution(String activityChannel, boolean isNaturalChannel, int attributionType, boolean isAttributionSuccess, boolean writePrefs, Boolean customizeAttributionBean) {
        this.activityChannel = activityChannel;
        this.isNatureChannel = isNaturalChannel;
        this.attributionType = attributionType;
        this.isAttributionSuccess = isAttributionSuccess;
        this.natureOverride = customizeAttributionBean;
        // 把渠道信息设置到SceneAdParams中
        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }

        if (writePrefs) {
            if (!TextUtils.isEmpty(activityChannel)) {
                prefs.putString(StringDecoder.decode(""), activityChannel);
            }
            prefs.putBoolean(StringDecoder.decode(""), isNaturalChannel);
            prefs.putInt(StringDecoder.decode(""), attributionType);
            prefs.putBoolean(StringDecoder.decode(""), isAttributionSuccess);
            if (customizeAttributionBean != null) {
                prefs.putBoolean(StringDecoder.decode(""), customizeAttributionBean);
            }
        }
    }


    /**
     * 加载持久化数据到内存
     */
    public void loadPrefs() {
        // The read runs once per instance. An absent nature flag defaults to natural (true), and
        // natureOverride is set only when its key exists, otherwise it stays null. The channel is
        // pushed to the SDK params on every call, even when values were already loaded.
        if (!isLoaded) {
            String channel = prefs.getString(StringDecoder.decode(""));
            boolean isNatural = prefs.getBoolean(StringDecoder.decode(""), true);
            this.activityChannel = channel;
            this.isNatureChannel = isNatural;
            this.attributionType = prefs.getInt(StringDecoder.decode(""));
            this.isAttributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            if (prefs.contains(StringDecoder.decode(""))) {
                this.natureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            isLoaded = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * 标记接口已尝试
     */
    public void markAttemptTime() {
        // This is held only in memory, so a new process starts with no attempt mark and may
        // request again the same day.
        hasAttemptMark = true;
        attemptTimeMillis = System.currentTimeMillis();
    }

    /**
     * 外部参数就绪后调用
     *
     * @param isShowAdSdkInner 内部开关是否开启
     */
    public void onExternalReady(boolean isShowAdSdkInner) {
        // When enabled, a prejudge queued earlier starts here, but only if a stage 3 or 4 event
        // has already arrived; activation is then tried and still needs its other gates. When
        // disabled, prejudge waiters and the single activation waiter are answered with code -2.
        // Later fetchActivateBean calls, and fetchAttribution calls while the secondary prejudge
        // is off, also answer -2 through isDisabled.
        if (isShowAdSdkInner) {
            isExternalReady = true;
            if (isPrejudgePending && isStageStarted) {
                startPrimaryPrejudgeRequest();
            }
            requestActivate();
        } else {
            // 内部开关关闭：抑制所有内容，通知外部
            isDisabled = true;
            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
            prejudgeNatureBean.code = -2;
            notifyPrejudgeResult(prejudgeNatureBean);
            DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
            deviceActivateBean.code = -2;
            if (pendingActivateCallback != null) {
                pendingActivateCallback.onResult(deviceActivateBean);
                pendingActivateCallback = null;
            }
        }
    }



    /**
     * 发起激活请求
     * 内部归因关闭、请求进行中、当天已尝试或条件未就绪时跳过
     */
    public void requestActivate() {
        // Gates are checked in order: the inner attribution switch, an in-flight request, today's
        // attempt mark, then the three readiness gates. A mark from an earlier day is cleared so
        // the request can go ahead. Example: a success at 09:00 sets the mark, so a call at 15:00
        // the same day returns, while a call the next morning clears the mark and continues.
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            // 业务方主动关闭了，则不允许初始化
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // 防止重复请求
        if (isRequesting) {
            return;
        }

        if (hasAttemptMark) {
            // 检查两个时间戳是否在同一天
            boolean isSameDay = isSameDay(System.currentTimeMillis(), this.attemptTimeMillis);
            if (isSameDay) {
                return;
            } else {
                hasAttemptMark = false;
            }
        }

        if (!isExternalReady || !hasPermission || !isStageStarted) {
            return;
        }

        // 执行激活请求
        isRequesting = true;

        // isRequesting was set just above, so every call until the reply or error arrives is
        // refused.
        UserAgentNetController controller = new UserAgentNetController(SceneAdSdk.getApplication().getApplicationContext());
        controller.postUserAgent(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + object);
                // Stored on the field before the custom controller runs, so getCurrentActivateBean
                // and reportCustomizeEvent can see it while the custom decision is still pending.
                activateBean = JSON.parseObject(object.toString(), DeviceActivateBean.class);
                activateBean.code = 200;

                String activityChannel = activateBean.activityChannel;
                boolean isNatureChannel = activateBean.isNatureChannel;
                reportAttributionEvent(StringDecoder.decode(""), activityChannel, isNatureChannel, activateBean.attributionType, activateBean.isAttributionSuccess);

                if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
                    SceneAdSdk.getParams().getCustomAttributionController().handle(activateBean, new CustomAttributionCallback.Callback() {
                        @Override
                        public void onComplete(boolean logicNature) {
                            // The logical nature goes onto the bean and also, as the override,
                            // into handleActivateSuccess.
                            activateBean.isLogicNature = logicNature;
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleActivateSuccess(activateBean, logicNature);
                                }
                            });
                        }
                    });
                } else {
                    handleActivateSuccess(activateBean, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("")+error.getMessage());
                reportStatistics(StringDecoder.decode(""),error.getMessage());
                // Cleared before the retry so that requestActivate's in-flight guard lets it
                // through; the retry still has to pass every other gate.
                isRequesting = false;
                // 激活失败，执行1次重试
                if(getActivateRetryCount() == 0){
                    // Example: the first failure (count 0) retries once. Any later failure reaches
                    // the else branch, where only a waiting callback is answered, with code 500.
                    incrementActivateRetryCount();
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestActivate();
                }else {
                    // 重试失败，返回错误码
                    if (pendingActivateCallback != null) {
                        DeviceActivateBean errorResult = new DeviceActivateBean();
                        errorResult.code = 500;
                        pendingActivateCallback.onResult(errorResult);
                        pendingActivateCallback = null;
                    }
                }
            }
        });
    }

    /**
     * 按阶段获取激活结果
     */
    public void fetchActivateBean(int stage, ActivateCallback callback) {
        // hasAttemptMark is read as it stands, without the day comparison that requestActivate
        // makes, and the cached bean is returned without a network check.
        if (hasAttemptMark) {
            // 激活接口已尝试过（当天），直接返回当前数据
            callback.onResult(activateBean);
        } else {
            if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                DeviceActivateBean networkErrorResult = new DeviceActivateBean();
                networkErrorResult.code = -1;
                callback.onResult(networkErrorResult);
                return;
            }

            if (isDisabled) {
                DeviceActivateBean disabledResult = new DeviceActivateBean();
                disabledResult.code = -2;
                callback.onResult(disabledResult);
                return;
            }

            ActivateCallback waiting = pendingActivateCallback;
            // One chained slot: if A is waiting and B arrives, the slot becomes a lambda that
            // calls A and then B, so both receive the same bean in arrival order.
            pendingActivateCallback = waiting == null ? callback : bean -> {
                waiting.onResult(bean);
                callback.onResult(bean);
            };
            // The result arrives later through the slot, from handleActivateSuccess, the
            // activation error listener or onExternalReady(false).
            dispatchStageAsync(stage);
        }
    }

    /**
     * 返回自然量判定结果：natureOverride 非空时优先，否则返回 isNatureChannel
     */
    public boolean resolveNatureChannel() {
        if (natureOverride != null) {
            return natureOverride;
        }
        return isNatureChannel;
    }

    /**
     * 按阶段上报归因事件，只需 Application 即可完成
     */
    public void requestAttributionByStage(int stage) {
        // Returns silently when no application is available; otherwise a fresh PrejudgeRequest
        // sends the stage, with no callback and no state change here.
        Application app = SceneAdSdk.getApplication();
        if (app == null) {
            return;
        }
        PrejudgeRequest request = new PrejudgeRequest(app);
        request.requestStage(stage);
    }

    public int getActivateRetryCount() {
        return activateRetryCount;
    }

    private int incrementActivateRetryCount(){
        // Post-increment returns the old value, which callers ignore; they read the count through
        // the getter before incrementing.
        return activateRetryCount++;
    }

    public int getPrimaryRetryCount() {
        return primaryRetryCount;
    }

    private int incrementPrimaryRetryCount(){
        return primaryRetryCount++;
    }

    public int getSecondaryRetryCount() {
        return secondaryRetryCount;
    }

    public int incrementSecondaryRetryCount() {
        return secondaryRetryCount ++;
    }

    /**
     * 预判定归因按需访问
     * - forceRefresh=false 且已有渠道 → 直接返回历史结果
     * - 无网络 → 返回 code=-1
     * - 预判定开关开启 → 启动预判定请求，结果回调到 callback
     * - 预判定开关关闭且被禁用 → 直接返回 code=-2
     */
    public void fetchAttribution(PrejudgeCallback callback, boolean forceRefresh) {
        // With inner attribution switched off, the callback is never called. Otherwise a stored
        // channel answers at once unless forceRefresh is set.
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            // 业务方主动关闭了，则不允许初始化
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // forceRefresh 时不走缓存短路，强制重新预判定
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            // The cached answer is rebuilt from the raw fields; natureOverride is not part of it.
            PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
            natureBean.code = 200;
            natureBean.activityChannel = activityChannel;
            natureBean.isNatureChannel = isNatureChannel;
            natureBean.attributionType = attributionType;
            natureBean.isAttributionSuccess = isAttributionSuccess;
            callback.onResult(natureBean);
            return;
        }

        if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
            PrejudgeNatureBean networkErrorResult = new PrejudgeNatureBean();
            networkErrorResult.code = -1;
            callback.onResult(networkErrorResult);
            return;
        }

        // 预判定开关开启
        if (ConfigManager.getInstance().isSecondaryEnabled()) {
            // The secondary path ignores isDisabled. The callback is queued before the request
            // starts so that notifyPrejudgeResult will reach it.
            addPendingPrejudgeCallback(callback);
            if (isStageStarted) {
                startSecondaryPrejudgeRequest();
            } else {
                isPrejudgePending = true;
            }
        } else {
            if (isDisabled) {
                PrejudgeNatureBean disabledResult = new PrejudgeNatureBean();
                disabledResult.code = -2;
                callback.onResult(disabledResult);
                return;
            }
            addPendingPrejudgeCallback(callback);
            // The primary path also needs external parameters. If either gate is closed, the
            // request waits in isPrejudgePending until dispatchStage or onExternalReady starts it.
            if (isExternalReady && isStageStarted) {
                startPrimaryPrejudgeRequest();
            } else {
                isPrejudgePending = true;
            }
        }
    }

    // =====================================================================
    // 自定义事件上报
    // =====================================================================

    /**
     * 上报自定义事件
     * configId 校验：若激活结果的 customizeCodeList 非空，需包含传入的 configId 才允许请求
     */
    public void reportCustomizeEvent(int configId, String eventTime) {
        Application app = SceneAdSdk.getApplication();
        if (app == null) {
            return;
        }
        // 后端配置校验（为空时跳过）
        if (activateBean != null && activateBean.customizeCodeList != null && !activateBean.customizeCodeList.isEmpty()) {
            // Example: with the list ["3","5"], configId 5 is sent and configId 4 is logged and
            // dropped. A null or empty list, or no activation reply yet, lets every id through.
            if (!activateBean.customizeCodeList.contains(String.valueOf(configId))) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + configId + StringDecoder.decode(""));
                return;
            }
        }
        PrejudgeRequest request = new PrejudgeRequest(app);
        request.reportCustomize(configId, eventTime);
    }
}
