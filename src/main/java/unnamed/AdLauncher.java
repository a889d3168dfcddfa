/*
 * Sets up the mini-game SDK once and then opens either one game or the game hall screen. init is
 * synchronized. On the first call it checks that the host and app id are set and readies an ad
 * source. A background thread then sends two requests, for position config and game config, and
 * waits on a latch until both answer. After that, configureSdk builds the SDK config from the
 * stored results and registers listeners that report statistics, completion is posted to the UI
 * thread, and the initialized flag is set. Static fields carry state between these steps: the
 * position config, the exit popup switch and the URL of the game launched last.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 豹趣小游戏的初始化与启动
 */

public class AdLauncher {

    /**
     * Log tag, used only when launchGame cannot confirm that the SDK is initialized.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Becomes true only after the background setup has run configureSdk, so any init call before
     * that starts the full setup again instead of completing at once.
     */
    private static volatile boolean initialized = false;
    /**
     * Written by the position config success callback on the worker thread. It is read after the
     * latch opens, so it stays null if that request failed.
     */
    private static volatile PositionConfigBean positionConfig;
    /**
     * Not volatile, but it is written before countDown and read after await returns, so the latch
     * makes the write visible to configureSdk.
     */
    private static boolean exitPopupSwitch = false;

    /**
     * Results always reach the callback through postComplete or postFail on the UI thread. A
     * missing param, host or app id is thrown inside the try and turned into onFail with the
     * exception's message.
     */
    public static synchronized void init(Application application, final GameLoadCallback callback) {
        if (initialized) {
            postComplete(callback);
            return;
        }

        try {
            if (SceneAdSdk.getParams() == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            String bqHost = SceneAdSdk.getParams().getBQGameAppHost();
            String bqAppId = SceneAdSdk.getParams().getBQGameAppid();
            if (TextUtils.isEmpty(bqHost) || TextUtils.isEmpty(bqAppId)) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            // The ad source is looked up by name and initialized only if it exists and is not
            // ready yet. When the lookup gives null this step is skipped and setup goes on.
            AdSource baoquSource = AdSourceManager.requireInstance().getSource(StringDecoder.decode(""));
            if (baoquSource != null && !baoquSource.isReady()) {
                baoquSource.init(application, SceneAdSdk.getParams());
            }

            // Runs on a new cached pool, not on the caller's thread, because the latch await below
            // blocks until both requests answer.
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // 等待广告位配置和游戏配置两个请求都返回
                    final CountDownLatch countDownLatch = new CountDownLatch(2);
                    AdConfigRequester.getInstance(application).requestPositionConfig(StringDecoder.decode(""), StringDecoder.decode(""), new AdRequestCallback() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // A failed request still counts down, so it cannot stall the await.
                            // positionConfig keeps its old value (null on first run) and no ad ids
                            // are configured.
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onSuccess(PositionConfigBean positionConfigBean) {
                            AdLauncher.setPositionConfig(positionConfigBean);
                            countDownLatch.countDown();
                        }
                    });

                    GameConfigLoader.getInstance().requestBaoQuGameConfig(new ResultCallback<BaoQuGameResponse>() {
                        @Override
                        public void onSuccess(BaoQuGameResponse response) {
                            AdLauncher.setExitPopupSwitch(response.isExitPopupSwitch());
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            // A failed game config leaves exitPopupSwitch at its previous value,
                            // which is false unless an earlier success changed it.
                            countDownLatch.countDown();
                        }
                    });

                    // await has no timeout, so this thread waits until both callbacks have counted
                    // down. If it is interrupted, the trace is printed and setup continues with
                    // whatever config has arrived.
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // configureSdk returns early once initialized is true, so the flag is set only
                    // after configuration and after completion has been posted.
                    AdLauncher.loadAdConfig(application, AdLauncher.getPositionConfig());
                    AdLauncher.notifyComplete(callback);
                    AdLauncher.setInitialized(true);
                }
            });

        } catch (Exception e) {
            postFail(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Maps each position config item to ad id slots by its ad type. Types 1, 2 and 5 fill one slot
     * each, and types 4 and 15 put the same id in both their primary and second slot. Other types
     * and null items are skipped, and a later item of the same type overwrites an earlier one.
     * Example: items (4, "a") then (4, "b") leave both type-4 slots as "b".
     */
    private static void configureSdk(Application application, PositionConfigBean positionConfigBean) {
        if (initialized) {
            return;
        }
        AdConfigBuilder builder = new AdConfigBuilder();
        builder.setExitPopupSwitch(exitPopupSwitch);
        builder.setAppId(SceneAdSdk.getParams().getBQGameAppid());
        builder.setAppHost(SceneAdSdk.getParams().getBQGameAppHost());
        AdConfigBuilder.AdConfigItemBuilder adConfigItemBuilder = new AdConfigBuilder.AdConfigItemBuilder();

        if (positionConfigBean != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfigBean.getAdConfig()) {
                if (item == null) {
                    continue;
                }
                String adId = item.getAdId();
                switch (item.getAdType()) {
                    case 1:
                        adConfigItemBuilder.setType1AdId(adId);
                        break;
                    case 2:
                        adConfigItemBuilder.setType2AdId(adId);
                        break;
                    case 4:
                        adConfigItemBuilder.setType4AdId(adId);
                        adConfigItemBuilder.setType4SecondAdId(adId);
                        break;
                    case 5:
                        adConfigItemBuilder.setType5AdId(adId);
                        break;
                    case 15:
                        adConfigItemBuilder.setType15AdId(adId);
                        adConfigItemBuilder.setType15SecondAdId(adId);
                        break;
                }
            }
        }
        builder.setAdConfig(adConfigItemBuilder);
        // The SDK receives the app id and host checked in init, the mapped ad ids and the SDK
        // debug flag.
        MiniGameSdk.init(application, builder, new MiniGameConfig(), SceneAdSdk.isDebug());

        // Each game event is logged and sent to statistics along with its event name. A
        // JSONException only drops that one report.
        MiniGameSdk.setGameEventListener(new GameEventListener() {
            @Override
            public void onGameEvent(String gameName, String eventName) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + gameName + StringDecoder.decode("") + eventName);
                try {
                    JSONObject eventJson = new JSONObject();
                    eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    eventJson.put(StringDecoder.decode(""), eventName);
                    eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsManager.getIns(application).doMiniGameEven(StringDecoder.decode(""), eventJson);
                } catch (JSONException ignored) {
                }
            }
        });

        // Progress reports carry the progress and game name, plus a value chosen by whether
        // currentGameUrl is set, that is, whether the last launch opened one game directly rather
        // than the hall.
        MiniGameSdk.setGameProgressListener(new GameProgressListener() {
            @Override
            public void onGameProgress(String gameName, int progress) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + gameName + StringDecoder.decode("") + progress);
                try {
                    JSONObject eventJson = new JSONObject();
                    eventJson.put(StringDecoder.decode(""), progress);
                    eventJson.put(StringDecoder.decode(""), gameName);
                    if (AdLauncher.getCurrentGameUrl() != null) {
                        eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    StatisticsManager.getIns(application).doPlayMiniGameEven(StringDecoder.decode(""), eventJson);
                } catch (JSONException e) {
                }
                // Example: progress 61 with a non-empty name reports the game as played, but 60
                // does not. This check runs on every progress callback above 60.
                if (!TextUtils.isEmpty(gameName) && progress > 60) {
                    GameConfigLoader.getInstance().reportGamePlayed(gameName);
                }
            }
        });
    }

    /**
     * Null after a hall launch or a failed check, and set to the URL after a direct game launch.
     * It is read by the progress listener.
     */
    private static String currentGameUrl;

    /**
     * Chains init to launchGame, so the game opens on the UI thread once setup completes. onFail
     * is empty, so if init fails nothing opens and no message is shown.
     */
    public static void start(Application application, String url, SceneAdPath chuanShanJiaPath) {
        AdLauncher.init(application, new GameLoadCallback() {
            @Override
            public void onComplete() {
                launchGame(application, url, chuanShanJiaPath);
            }

            @Override
            public void onFail(String errorMessage) {

            }
        });
    }

    public static void launchGame(Context context, String gameUrl, SceneAdPath sceneAdPath) {
        // Below API 21 the user only sees a toast and nothing is launched.
        if (Build.VERSION.SDK_INT < 21) {
            ToastUtils.showSingleToast(context, StringDecoder.decode(""));
            return;
        }
        try {
            // If the SDK is not initialized yet, the exception is logged and the method returns
            // without opening anything.
            MiniGameSdk.checkInitialized();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return;
        }
        // Cleared before choosing a path, so a hall launch leaves it null for the progress
        // listener.
        currentGameUrl = null;
        // An empty URL, or one the SDK has no game for, opens BqGameActivity instead.
        // FLAG_ACTIVITY_NEW_TASK is needed because context may be an Application rather than an
        // Activity, and the scene path goes along as an extra.
        if (TextUtils.isEmpty(gameUrl) || !MiniGameSdk.hasGame(gameUrl)) {
            Intent intent = new Intent(context, BqGameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), sceneAdPath);
            AppUtils.startActivitySafely(context, intent);
            try {
                JSONObject eventJson = new JSONObject();
                eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsManager.getIns(context).doMiniGameEven(StringDecoder.decode(""), eventJson);
            } catch (JSONException e) {
            }
        } else {
            MiniGameSdk.startGame(gameUrl);
            // Recorded only after startGame returns, so progress events from this game report the
            // direct launch.
            currentGameUrl = gameUrl;
            try {
                JSONObject eventJson = new JSONObject();
                eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventJson.put(StringDecoder.decode(""), gameUrl);
                eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsManager.getIns(context).doMiniGameEven(StringDecoder.decode(""), eventJson);
            } catch (JSONException ignored) {
            }
        }
    }


    /**
     * Posts to the UI thread. A null callback is ignored, and the message passed on is the
     * exception's, which may be null.
     */
    private static void postFail(final GameLoadCallback callback, final Exception e) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }

    private static void postComplete(final GameLoadCallback callback) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }


    /**
     * Like the other setters here, it returns the value it stored.
     */
    public static boolean setInitialized(boolean initialized2) {
        initialized = initialized2;
        return initialized2;
    }

    /**
     * Public entry to configureSdk. It does nothing once initialized is true.
     */
    public static void loadAdConfig(Application application, PositionConfigBean positionConfigBean) {
        AdLauncher.configureSdk(application, positionConfigBean);
    }

    public static void notifyComplete(GameLoadCallback callback) {
        AdLauncher.postComplete(callback);
    }

    public static String getCurrentGameUrl() {
        return currentGameUrl;
    }

    public static PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public static PositionConfigBean setPositionConfig(PositionConfigBean positionConfig2) {
        positionConfig = positionConfig2;
        return positionConfig2;
    }

    public static boolean setExitPopupSwitch(boolean exitPopupSwitch2) {
        exitPopupSwitch = exitPopupSwitch2;
        return exitPopupSwitch2;
    }
}
