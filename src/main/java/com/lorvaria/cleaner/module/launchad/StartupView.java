/*
 * Hosts a startup ad inside a full-screen layout, showing a progress bar while the ad loads. A
 * caller starts loading with loadAd or loadAdAndShowWhenReady, then either calls showAdIfReady or
 * has already asked for the ad to be shown as soon as it loads. The ad listener and the progress
 * animation both write the shared state field, and the animation acts as a load deadline: if it
 * ends before a load succeeds, the ad is dropped. Every exit path goes through finishAndRelease,
 * which stops the animation, destroys the ad worker and tells the callback once.
 */
package com.lorvaria.cleaner.module.launchad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdManager;
import unnamed.MainThreadRunner;
import unnamed.StringDecoder;
import unnamed.AdPreloader;
import unnamed.ActionTracker;
import unnamed.AdFinishCallback;
import unnamed.AppStatePrefs;
import unnamed.SensorsAnalyticsTracker;
import unnamed.AdStats;
import unnamed.AppEventTracker;
import unnamed.AppFlagStore;

/**
 * 说明:启动广告
 *
 */

public class StartupView extends RelativeLayout {

    /**
     * Holds the ad's banner content; passed to the worker params in loadAd.
     */
    private FrameLayout adContainer;
    /**
     * Created once in loadAd and reused by later loadAd calls; destroyed but never cleared, so
     * isDestroy() is checked before it is used again.
     */
    private AdWorker adWorker;
    private ProgressBar progressBar;
    /**
     * Hidden together with the progress bar once the animation is cancelled.
     */
    private TextView tipsView;
    //进度条动画时长（毫秒）
    private long animDuration;
    /**
     * Set at the start of each loadAd so onAdLoaded can log how long the load took.
     */
    private long startTimeMillis;
    /**
     * Non-null only while the progress animation may still be running; cancelProgressAnimation
     * clears it.
     */
    private ObjectAnimator progressAnimator;
    /**
     * Invoked at most once: finishAndRelease clears it right after calling it.
     */
    private AdFinishCallback finishCallback;
    /**
     * Written from the ad listener, the animator listener and onLoadTimeout, hence volatile.
     */
    @State
    private volatile int state = State.NO_INIT;
    //广告加载完成之后就显示
    private volatile boolean showWhenLoaded = false;

    /**
     * Chosen in loadAd and compared again in onAdClosed to pick which close event to record.
     */
    public String adPosition; // 广告位id、埋点用

    /**
     * Only removed from MainThreadRunner in finishAndRelease; it is stored as a field so that
     * removeCallbacks gets the same instance.
     */
    private Runnable timeoutRunnable = this::onLoadTimeout;

    /**
     * The codes are only tested with == and !=, so their numeric order has no meaning (SHOW_FAIL
     * is 4 while LOAD_FAILED is 3).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int SHOW_FAIL = 4;
        int LOAD_FAILED = 3;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
        int NO_INIT = -1;
    }

    /**
     * All three constructors inflate the same layout. The context must be an Activity, because
     * loadAd and the listener cast getContext() to Activity.
     */
    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Attaches the inflated layout directly to this view (attachToRoot true), so the IDs below
        // can be found on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
        bindViews();
    }

    private void bindViews() {
        // A clickable view consumes touch events, so taps do not fall through to views beneath the
        // startup screen.
        setClickable(true);
        adContainer = (FrameLayout) findViewById(R.id.activity_main_20_start_ad_container);
        progressBar = (ProgressBar) findViewById(R.id.start_up_progressBar);
        tipsView = (TextView) findViewById(R.id.tv_tips);
    }

    /**
     * Starts or restarts loading. It records start events, builds the worker only on the first
     * call, and then loads it and starts the progress deadline.
     */
    public void loadAd() {
        AdStats.trackEvent(StringDecoder.decode(""));
        ActionTracker.trackAction(StringDecoder.decode(""));
        ActionTracker.trackAction(StringDecoder.decode(""));
        ActionTracker.trackAction(StringDecoder.decode(""));
        startTimeMillis = System.currentTimeMillis();
        // A second call skips this block and reloads the existing worker.
        if (state == State.NO_INIT && adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            // Defaults to one position and switches to another when the splash flag is set; the
            // result also drives the close stats.
            adPosition = StringDecoder.decode("");
            if (AppFlagStore.isSplashEnabled()) {
                adPosition = StringDecoder.decode("");
            }
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(adPosition), adWorkerParams, new SimpleAdListener() {
                /**
                 * 广告激励视频播放完成
                 */
                @Override
                public void onVideoFinish() {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    // A finished rewarded video ends the startup flow the same way a close does.
                    state = State.VIDEO_FINISHED;
                    finishAndRelease();
                }

                // If a show was already requested, failure ends the flow at once. Otherwise it
                // only records LOAD_FAILED, and a later showAdIfReady call falls into its final
                // branch and finishes.
                @Override
                public void onAdFailed(String msg) {
                    AdStats.trackEvent(StringDecoder.decode(""));
                    ActionTracker.trackActionResult(StringDecoder.decode(""));
                    SceneAdSdk.preLoadAd();
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + String.format(StringDecoder.decode(""), msg));
                    state = State.LOAD_FAILED;

                    if (showWhenLoaded) {
                        finishAndRelease();
                    }
                }

                /**
                 * 广告展示回调
                 */
                @Override
                public void onAdShowed() {
                    // Push-launch reporting depends on the ad config: when enabled it sends an
                    // analytics event, otherwise a stats event with extras.
                    if (getContext() != null) {
                        if (AdManager.getInstance().getConfig().isEnabled()) {
                            Intent intent = ((Activity) getContext()).getIntent();
                            Boolean mFromPush = intent.getBooleanExtra(StringDecoder.decode(""), false);
                            if (mFromPush) {
                                SensorsAnalyticsTracker.trackEvent(StringDecoder.decode(""));
                            }
                        } else {
                            Intent intent = ((Activity) getContext()).getIntent();
                            Boolean mFromPush = intent.getBooleanExtra(StringDecoder.decode(""), false);
                            if (mFromPush) {
                                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                                AdStats.trackEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        }
                    }
                    ActionTracker.trackActionResult(StringDecoder.decode(""));
                    SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
                    AdStats.trackEvent(StringDecoder.decode(""));
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Once SHOWING, the view waits for onAdClosed, onVideoFinish or onAdShowFailed
                    // to finish the flow.
                    state = State.SHOWING;
                    //应用在前台时额外上报
                    if (AppStatePrefs.isAppInForeground(CommonApp.getInstance().getContext())) {
                        AdStats.trackEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

                /**
                 * 广告关闭回调
                 */
                @Override
                public void onAdClosed() {
                    // Closing is a normal exit: it records which position closed and then releases
                    // everything.
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    state = State.CLOSE;
                    AppEventTracker.trackEndEvent(StringDecoder.decode(""));

                    if (!TextUtils.isEmpty(adPosition) && adPosition.equals(StringDecoder.decode(""))) {
                        AdStats.trackAdClose(StringDecoder.decode(""));
                    } else if (!TextUtils.isEmpty(adPosition) && adPosition.equals(StringDecoder.decode(""))) {
                        AdStats.trackAdClose(StringDecoder.decode(""));
                    }
                    finishAndRelease();
                }

                // A failed show also ends the flow, so the caller is never left waiting.
                @Override
                public void onAdShowFailed() {
                    AdStats.trackEvent(StringDecoder.decode(""));
                    state = State.SHOW_FAIL;
                    finishAndRelease();
                }

                // Success path: record stats, preload more ads, mark LOADED, stop the deadline
                // animation, then show immediately if a show was already requested.
                @Override
                public void onAdLoaded() {

                    if (getContext() != null) {
                        Activity activity = (Activity) getContext();
                        // With config disabled, it only reports a push launch. With it enabled and
                        // an intent extra set, the next ad is marked to be skipped.
                        if (!AdManager.getInstance().getConfig().isEnabled() || activity == null || activity.getIntent() == null) {
                            Intent intent = ((Activity) getContext()).getIntent();
                            Boolean mFromPush = intent.getBooleanExtra(StringDecoder.decode(""), false);
                            if (mFromPush) {
                                AdStats.trackEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            }

                        } else {
                            Intent intent = activity.getIntent();
                            Boolean opened = intent.getBooleanExtra(StringDecoder.decode(""), false);
                            if (opened) {
                                AppFlagStore.setSkipNextAd(true);
                                SensorsAnalyticsTracker.trackEvent(StringDecoder.decode(""));
                            }
                        }
                    }
                    ActionTracker.trackActionResult(StringDecoder.decode(""));
                    AdStats.trackEvent(StringDecoder.decode(""));
                    SceneAdSdk.preLoadAd();
                    // Must be set before cancelProgressAnimation below: cancel() also fires
                    // onAnimationEnd, whose listener destroys the ad unless state is already
                    // LOADED.
                    state = State.LOADED;

                    // Records a separate event when the worker is missing or returns no ad info.
                    if (adWorker != null) {
                        if (adWorker.getAdInfo() == null) {
                            AdStats.trackEvent(StringDecoder.decode(""));
                        }
                    } else {
                        AdStats.trackEvent(StringDecoder.decode(""));
                    }

                    cancelProgressAnimation();
                    // For example, loadAd at 1000 ms and this callback at 2500 ms gives 1500.
                    long adLoadDuration = System.currentTimeMillis() - startTimeMillis;
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + adLoadDuration + StringDecoder.decode("") + showWhenLoaded);

                    //已请求展示时，加载完成后直接展示
                    if (showWhenLoaded) {
                        // The worker may already have been destroyed by the deadline or by
                        // finishAndRelease, in which case the flow just ends.
                        if (adWorker != null && !adWorker.isDestroy()) {
                            adWorker.show((Activity) getContext());
                        } else {
                            finishAndRelease();
                        }
                    }
                }
            });
        }
        // Runs on every call, including when the construction block above was skipped.
        adWorker.load();
        // Set after load(), so a callback that fires synchronously inside load() would have its
        // state overwritten to LOADING.
        state = State.LOADING;
        // Queued through MainThreadRunner rather than run inline, so the animation starts after
        // loadAd returns.
        MainThreadRunner.post(this::startProgressAfterDelay);
    }

    /**
     * Called when the caller is ready for the ad. A skip rule ends the flow first. Then a loaded
     * ad shows, a loading ad is deferred, and any other state ends the flow.
     */
    public void showAdIfReady() {
        if (AppStatePrefs.shouldSkipAd(getContext())) {
            AdStats.trackEvent(StringDecoder.decode(""));
            finishAndRelease();
            return;
        }

        if (state == State.LOADED) {
            adWorker.show((Activity) getContext());
        } else if (state == State.LOADING) {
            // onAdLoaded, onAdFailed or the animation end will act on this flag later.
            showWhenLoaded = true;
        } else {
            // Covers NO_INIT, LOAD_FAILED, SHOW_FAIL, SHOWING, VIDEO_FINISHED and CLOSE.
            finishAndRelease();
        }
    }

    /**
     * Delegates directly; any delay comes from how it is queued in loadAd.
     */
    private void startProgressAfterDelay() {
        startProgressAnimation();
    }

    /**
     * Runs the progress bar from 0 to 100 over the configured startup time, which doubles as the
     * ad-load deadline.
     */
    private void startProgressAnimation() {
        if (progressBar == null) {
            return;
        }
        // Configured seconds become milliseconds, e.g. 3 gives 3000.
        animDuration = CommonSettingConfig.getInstance().getStartupDurationSeconds() * 1000;
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + animDuration + StringDecoder.decode(""));
        AdStats.trackEvent(StringDecoder.decode("") + animDuration + StringDecoder.decode(""));
        // Animates the progress bar property named by the decoded string, slowing down towards the
        // end.
        progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 100);
        progressAnimator.setDuration(animDuration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Fires on natural end and on cancel(). Any state but LOADED is treated as a
                // timeout: the ad is destroyed and LOAD_FAILED is recorded.
                if (state != State.LOADED) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + animDuration + StringDecoder.decode(""));
                    destroyAd();
                    state = State.LOAD_FAILED;
                    if (showWhenLoaded) {
                        AdStats.trackEvent(StringDecoder.decode(""));
                        finishAndRelease();
                    }
                }

            }
        });
        // Preloading starts before the animation does, on each loadAd.
        AdPreloader.preload(getContext());
        progressAnimator.start();
    }

    /**
     * Timeout handling that mirrors the animation-end branch: drop the ad, mark it failed, and
     * finish only if a show was requested.
     */
    private void onLoadTimeout() {
        destroyAd();
        state = State.LOAD_FAILED;
        if (showWhenLoaded) {
            AdStats.trackEvent(StringDecoder.decode(""));
            AppEventTracker.trackEndEvent(StringDecoder.decode(""));
            finishAndRelease();
        }
    }

    /**
     * The guard makes repeat calls harmless; the bar and tips are hidden only the first time.
     */
    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
            progressBar.setVisibility(GONE);
            tipsView.setVisibility(GONE);
        }
    }

    /**
     * Checks isDestroy() because the worker is kept after destroy and may be reached again.
     */
    private void destroyAd() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    /**
     * Common exit for every path. It stops pending work, releases the ad, and notifies the
     * callback.
     */
    private void finishAndRelease() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + state);
        // Drops a pending timeoutRunnable so onLoadTimeout cannot run after the flow has ended.
        MainThreadRunner.removeCallbacks(timeoutRunnable);
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        cancelProgressAnimation();
        destroyAd();

        if (finishCallback != null) {
            finishCallback.finishAd();
            // Cleared after the call, so later exit paths triggered by remaining callbacks cannot
            // notify the caller twice.
            finishCallback = null;
        }
    }

    /**
     * Sets the flag before loading so that a load failure or success during loadAd already sees
     * that a show was requested.
     */
    public void loadAdAndShowWhenReady() {
        showWhenLoaded = true;
        loadAd();
    }

    /**
     * Should be set before loading, since finishAndRelease does nothing for the caller while this
     * is null.
     */
    public void setFinishCallback(AdFinishCallback callback) {
        finishCallback = callback;
    }
}
