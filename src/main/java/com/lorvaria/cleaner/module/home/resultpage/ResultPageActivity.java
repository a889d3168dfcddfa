/*
 * Result screen shown after a clean, routed by ARouter and parameterised by a result type, a tip
 * text and a source tag. onCreate reads those fields, works out a tracking state, builds the views
 * and, outside review mode, starts loading the banner, bottom feed, back-exit and reward-video
 * ads. A four-second countdown then clicks the deep-clean panel by itself unless the user has
 * pressed back first. That click plays the reward video if it is ready, or else runs a scan
 * animation, and both paths end in showDeepCleanResult. The back key and the back icon both go
 * through backClick, which closes the result view, shows the exit ad or finishes, and finish may
 * route onward and store the last clean time.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view.NewDeepCleanView;
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.AdManager;
import unnamed.AppFlagStore;
import unnamed.AdStats;
import unnamed.ActivityNavigator;
import unnamed.AppStatePrefs;
import unnamed.SensorsAnalyticsTracker;
import unnamed.BannerAdView;
import unnamed.CleanTimeStore;
import unnamed.DebugConfig;
import unnamed.AppEventTracker;
import kotlin.jvm.functions.Function1;
import unnamed.HomeFlowFeedRender;
import unnamed.KotlinUnit;
import unnamed.NetworkAvailabilityUtils;
import unnamed.ArouterNavigator;
import unnamed.ScreenAdRenderer;
import unnamed.ShapeBackgroundHelper;
import unnamed.StringDecoder;
import unnamed.WindowHelper;

@Route(path = "/resultpage/ResultPageActivity")
public class ResultPageActivity extends BaseActivity {

    /**
     * Extra keys that start() uses for the result type and tip; start() decodes the key for the
     * source tag inline.
     */
    private static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    private static final String KEY_TIP = StringDecoder.decode("");

    /**
     * The injected fields are public so the generated injector can assign them directly; a missing
     * extra leaves null or 0, and a resultType of 0 then takes the type-0 branches throughout.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;
    @Autowired(name = "key_tip")
    public String resultTip;
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    /**
     * Becomes true when the reward video fails to load or show, or when there is no network at
     * preload; the deep-clean click reads it to pick the scan animation over the video and clears
     * it on that path.
     */
    private Boolean recordAdLoadOrShowFail = false;

    /**
     * 返回时展示的广告对象
     */
    private AdWorker mBackAdWorker;
    /**
     * Container the exit ad renders into; it is emptied when the ad loads and made visible only
     * once the ad is shown.
     */
    private FrameLayout mFlAdScreen;
    private ViewGroup mDeepCleanBtn;
    private Context mContext;
    /**
     * Exists only when preLoadRewardAd passes its review and result-ad checks; onDestroy destroys
     * it and sets it to null.
     */
    private VideoAdWorker mRewardVideoWorker;


    /**
     * 广告对象
     */
    private AdWorker mAdWorker;
    private FrameLayout mFlAdContainer;
    private FrameLayout mFlAdBottom;
    /**
     * Worker for the bottom feed ad, created once by loadAd2 and reused on later loads.
     */
    private AdWorker mFlBottomAdWorker;

    /**
     * 结果页提示
     */
    private ResultTipsView mResultTips;
    private NestedScrollView mNsvContent;

    private TextView mTvNewsType;

    private TextView mDeepCleanSizeView;
    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayoutBg;
    private ViewGroup mDeepLayout;
    /**
     * Set when the exit ad fails to load; backClick and onBackPressed then skip that ad and close
     * normally.
     */
    private boolean isLoadScreenFailed = false;
    private DeepCleanResultView mDeepCleanResult;
    private LottieAnimationView fingerLottie;
    private TextView mTvDeepClean;
    private NewDeepCleanView mNewDeepCleanView;
    private AdTipView mAdTipView;
    /**
     * 是否展示新闻客户端引导
     */
    private boolean isNewsTypeShow = false;

    /**
     * Read once in onCreate; preLoadRewardAd and showResultPageScreenAd query the review state
     * again on their own.
     */
    private boolean isReview;

    /**
     * 滑动子控件隐藏
     */
    private void hideNewsTypeOnScroll(NestedScrollView nsvContent, int i, int i1, int i2, int i3) {
        // The scroll offsets are ignored, so any scroll hides the label while flow ads are on;
        // INVISIBLE keeps its layout space, so the content does not shift.
        if (CommonSettingConfig.getInstance().isFlowAdEnabled()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: calculateState must set currentState before initView sends it in
        // tracking, and initView must find the ad containers before any ad worker is given them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);
        WindowHelper.setupStatusBar(this, null);
        isReview = AppStatePrefs.isInReview(this);
        mContext = this;
        calculateState();
        initView();
        sensorTrackEvent();
        // Review mode loads none of these ads, but the countdown still runs and
        // showResultPageScreenAd makes its own review check.
        if (!isReview) {
            loadAd();
            // The bottom feed ad loads only when flow ads are enabled and this result type has no
            // result-page ad.
            if (CommonSettingConfig.getInstance().isFlowAdEnabled()) {
                if (!CommonSettingConfig
                        .getInstance().hasResultPageAd(resultType)) {
                    loadAd2();
                }
            }
            preloadBackAd();
            preLoadRewardAd();
        }
        // The timer posts its callbacks to the main thread, so ifDeepClean is already true before
        // onFinish can read it.
        countDownTimer.start();
        ifDeepClean = true;
        showResultPageScreenAd();
    }

    /**
     * Counts down four seconds with a tick every second and fires the automatic deep-clean click
     * when it ends.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4 * 1000, 1000) {
        @SuppressLint("")
        @Override
        public void onTick(long l) {
            // Integer division truncates, so a remaining time of 3998 ms shows as 3 and 2990 ms
            // shows as 2.
            String time = String.valueOf((int) (l / 1000));
            mTvDeepClean.setText(StringDecoder.decode("") + time + StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {
            // backClick clears ifDeepClean to stop this. Otherwise performClick runs the same
            // handler as a tap, and that handler is attached only when the result type has a
            // result-page ad.
            if (ifDeepClean) {
                mTvDeepClean.setText(StringDecoder.decode(""));
                mDeepLayout.performClick();
            }
        }
    };

    /**
     * Null until onCreate sets it to true; backClick sets it to false so the countdown's end does
     * nothing.
     */
    private Boolean ifDeepClean;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the deep-clean result list each time the activity comes back to the foreground.
        if (mDeepCleanResult != null) {
            mDeepCleanResult.refreshList();
        }
    }

    /**
     * 跳转到当前页面
     */
    public static void start(int resultType, String tip, String fromWhere) {
        // Opens this page through ARouter with three extras, whose keys must match the ones the
        // generated injector reads for the fields to be filled.
        ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, resultType)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decode(""), fromWhere)
                .navigation();
    }

    @Override
    public void onDestroy() {
        // Sends exit tracking for each result type; types 0 and 1 also clear the normal-clean and
        // deep-clean flags, and a type with no case here tracks nothing.
        switch (resultType) {
            case 0:
                String pageName = ActivityNavigator.getActivityName(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackEventWithLabelOnly(StringDecoder.decode(""), "", pageName);
                AppFlagStore.setNormalCleanFlag(false);
                break;
            case 1:
                String pageName1 = ActivityNavigator.getActivityName(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackFinish(StringDecoder.decode(""));
                AppEventTracker.trackEventWithLabel(StringDecoder.decode(""), "", pageName1);
                AppFlagStore.setDeepCleanFlag(false);
                break;
            case 4:
                String pageName3 = ActivityNavigator.getActivityName(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackEventWithValue(StringDecoder.decode(""), "", pageName3);
                break;
            case 5:
                String pageName5 = ActivityNavigator.getActivityName(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackEventWithDuration(StringDecoder.decode(""), pageName5, StringDecoder.decode(""), 0L);
                break;
            case 6:
                String pageName7 = ActivityNavigator.getActivityName(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackEventWithDuration(StringDecoder.decode(""), pageName7, StringDecoder.decode(""), 0L);
                break;
            case 3:
                AppEventTracker.trackStringEvent(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
        }

        //视频广告回收
        if (mRewardVideoWorker != null) {
            // Releases the reward video. Cancelling the timer stops onFinish from calling
            // performClick on a destroyed activity.
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 计算当前页面的状态
     */
    private String currentState = StringDecoder.decode("");

    private void calculateState() {
        switch (resultType) {
            case 0:
                currentState = StringDecoder.decode("");
                break;
            case 1:
                currentState = StringDecoder.decode("");
                break;
        }
    }

    private void initView() {
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        mFlAdBottom = findViewById(R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);
        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout = findViewById(R.id.result_layout);
        mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);
        mTvDeepClean = findViewById(R.id.tv_deep_clean);
        mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);
        mNewDeepCleanView.init(this, this, this);

        // The lambda only forwards to hideNewsTypeOnScroll, which keeps the scroll logic in one
        // named method.
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nsvContent, i, i1, i2, i3) -> hideNewsTypeOnScroll(nsvContent, i, i1, i2, i3));

        // With a result-page ad configured, the full deep-clean panel is shown and wired to click
        // handlers; without one, only entry tracking runs, and the countdown's performClick
        // reaches no listener.
        boolean haveResultPageAd = CommonSettingConfig.getInstance().hasResultPageAd(resultType);
        if (haveResultPageAd) {

            AdStats.trackPageShow(StringDecoder.decode(""), currentState);


            if (AppFlagStore.isScreenAdEnabled()) {
                AdStats.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""),
                        currentState + StringDecoder.decode(""));
            }

            AdStats.trackEntry(currentState + StringDecoder.decode(""), mFromWhere);
            switch (resultType) {
                case 0:
                    AdStats.trackResultClick(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    AdStats.trackResultClick(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                default:
                    break;
            }

            // The tip view is built once, with the layout style the config chooses; the reward
            // video's onAdShowed notifies it.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                if (CommonSettingConfig.getInstance().isAdTipStyle3()) {
                    mAdTipView.setLayout(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayout(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.setTips(StringDecoder.decode(""), StringDecoder.decode(""), null);
            }

            // nextInt(400) returns 0 to 399, so the shown size is 100 to 499; the same string goes
            // to both views, so they always agree.
            String resultSize = "" + (new Random().nextInt(400) + 100);
            mDeepCleanSizeView.setText(resultSize);
            mDeepCleanResult.setResultSize(resultSize);
            // Clears the result layout's background and shows the deep-clean backdrop and panel
            // over it.
            mResultLayout.setBackground(null);
            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);


            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Cancelling here stops a tap made before the countdown ends from being
                    // followed by a second, automatic click.
                    countDownTimer.cancel();
                    AdStats.trackPageShow(StringDecoder.decode(""), currentState);
                    switch (resultType) {
                        case 0:
                            AdStats.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                        case 1:
                            AdStats.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                        default:
                            break;
                    }
                    // Fallback when the video is unavailable: show the scan view, and when its
                    // scan finishes show the result and hide it again. Clearing the flag lets the
                    // next tap try the video.
                    if (recordAdLoadOrShowFail) {
                        AdStats.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                        recordAdLoadOrShowFail = false;
                        mNewDeepCleanView.setVisibility(View.VISIBLE);
                        mNewDeepCleanView.setScanFinishListener(new Function1<Boolean, KotlinUnit>() {
                            @Override
                            public KotlinUnit invoke(Boolean aBoolean) {
                                showDeepCleanResult();
                                mNewDeepCleanView.setVisibility(View.GONE);
                                return null;
                            }
                        });
                    } else {
                        // If the video worker is null, the tap does nothing more than tracking; a
                        // shown video leads to the result through its onAdClosed.
                        if (mRewardVideoWorker != null) {
                            mRewardVideoWorker.show(ResultPageActivity.this);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The finger animation acts as a second button for the panel and stops
                    // animating once tapped.
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The result view's own back action ends up in clickDeepCleanBack, the same as back
            // presses while it is visible.
            mDeepCleanResult.setClickBack(() -> onDeepCleanBack());

        } else {
            // Without a result-page ad, only the entry event is tracked before the tips are filled
            // in.
            AdStats.trackEntry(currentState + StringDecoder.decode(""), mFromWhere);
        }
        // Runs in both branches, so the tip text always reflects the injected type and tip.
        mResultTips.updateTips(resultType, resultTip);
        findViewById(R.id.iv_action_back).setOnClickListener(view -> onBackIconClick(view));
    }


    private KotlinUnit onDeepCleanBack() {
        // Returns null to satisfy the KotlinUnit return type the result view's callback expects.
        clickDeepCleanBack();
        return null;
    }

    @SensorsDataInstrumented
    private void onBackIconClick(View v) {
        backClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void finish() {
        // When the screen-ad flag is on, closing this page tracks two events, clears the launched
        // flag and routes to another page with one string extra before the activity finishes.
        if (AppFlagStore.isScreenAdEnabled()) {
            SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
            AppFlagStore.setLaunchedFlag(false);
            AppEventTracker.trackFinish(StringDecoder.decode(""));
            SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .navigation();
        }
        if (resultType == 0) {//退回保存清理时间
            // Only result type 0 records the last normal-clean time on exit.
            CleanTimeStore.getInstance().setLastCleanTime(System.currentTimeMillis());
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Checks the same priorities as backClick (open result view, then exit ad) but sends no
        // back tracking and leaves ifDeepClean unchanged.
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
            return;
        }
        super.onBackPressed();
    }

    private void backClick() {
        // Stops the countdown's automatic click before anything else, so pressing back is never
        // followed by the deep-clean panel opening.
        ifDeepClean = false;
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        AppEventTracker.trackBack(StringDecoder.decode(""), StringDecoder.decode(""), "");
        // The exit ad is shown only if it exists and has not failed to load; its show-fail, click
        // and close callbacks then call finish.
        if (isLoadScreenFailed || mBackAdWorker == null) {
            finish();
        } else {
            mBackAdWorker.show(this);
        }
    }

    private void clickDeepCleanBack() {
        // Sends the result-view exit click for types 0 and 1 and the page event for every type,
        // then closes the activity.
        switch (resultType) {
            case 0:
                AdStats.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                AdStats.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            default:
                break;
        }
        AdStats.trackPageShow(StringDecoder.decode(""), currentState);
        finish();
    }

    private void loadAd() {
        // The worker is created once and reused, but load() runs on each call; onAdLoaded shows
        // the ad right away in mFlAdContainer.
        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((adRequest1, cont, adView, adData) -> new BannerAdView(cont, adView));
            adWorkerParams.setBannerContainer(mFlAdContainer);
            mAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdFailed(String s) {
                    if (DebugConfig.isDebug()) {
                        // Load errors appear as a toast only in debug builds; in other builds they
                        // are dropped without notice.
                        Toast.makeText(mContext, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mAdWorker != null) {
                        mAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();

                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Gives the container a rounded background with 8f corners once an ad is
                    // actually displayed.
                    ShapeBackgroundHelper.applyRoundBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8f, 8f);
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();

                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();

                }


            });
        }
        mAdWorker.load();
    }

    private void loadAd2() {
        // The bottom container is made visible before loading, so it takes its space even if no ad
        // arrives.
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((adRequest1, cont, adView, adData) ->
                    new HomeFlowFeedRender(cont, adView));
            adWorkerParams.setBannerContainer(mFlAdBottom);
            mFlBottomAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdFailed(String s) {
                    if (DebugConfig.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();

                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    ShapeBackgroundHelper.applyRoundBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8f, 8f);
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();

                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();

                }


            });
        }
        mFlBottomAdWorker.load();
    }

    /**
     * preload rewardAd before enter the  button
     */
    private void preLoadRewardAd() {
        // Does nothing in review mode or when the result type has no result-page ad, which leaves
        // mRewardVideoWorker null.
        if (AppStatePrefs.isInReview(this)) return;
        if (!(CommonSettingConfig.getInstance().hasResultPageAd(resultType))) return;
        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdFailed(String errorMessage) {
                    super.onAdFailed(errorMessage);
                    // Each failure callback sets the flag and a later successful load clears it,
                    // so the flag reflects the most recent outcome.
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    recordAdLoadOrShowFail = false;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (mAdTipView != null) {
                        mAdTipView.onAdShown();
                    }
                    AdStats.trackPageShow(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the video is what opens the deep-clean result on the video path.
                    showDeepCleanResult();
                }
            });
        }
        // With no network the fallback flag is set before preloading starts; a later successful
        // load would still clear it.
        if (!NetworkAvailabilityUtils.isNetworkAvailable(this)) {
            recordAdLoadOrShowFail = true;
        }
        mRewardVideoWorker.preload();
    }
    private void showDeepCleanResult() {
        // Reached from both the video path and the scan-animation path. The last deep-clean time
        // is saved even when the result view is null.
        AdStats.trackPageShow(StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null) {
            showScreenAd();
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(ResultPageActivity.this);
        }
        CleanTimeStore.getInstance().setLastDeepCleanTime(System.currentTimeMillis());
    }


    /**
     * 预加载退出广告
     */
    private void preloadBackAd() {
        // The exit ad is loaded ahead of time but shown only on back; every way the ad ends (show
        // failure, click or close) finishes the activity.
        if (mBackAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((adRequest1, context, adView, adData) -> new ScreenAdRenderer(context, adView));
            adWorkerParams.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(ResultPageActivity.this, adRequest, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onAdShowed() {
                    // The container's visibility change is posted to the view's message queue, so
                    // it runs after this callback returns.
                    mFlAdScreen.post(() -> showAdScreen());
                    super.onAdShowed();
                }

                private void showAdScreen() {
                    mFlAdScreen.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdClicked() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onAdFailed(String s) {
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        // Clears leftover views from the container when a new exit ad arrives.
                        mFlAdScreen.removeAllViews();
                    }
                }
            });
        }
        mBackAdWorker.load();
    }

    private void showScreenAd() {
        // Shown only when insert-page ads are enabled. The worker is created and loaded once, so
        // later calls do nothing, and onAdLoaded shows it with no banner container.
        if (!AdManager.getInstance().getConfig()
                .isInsertPageAdEnabled()) {
            return;
        }

        if (mInsertPageAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mInsertPageAdWorker = new AdWorker(ResultPageActivity.this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    LogUtils.log(StringDecoder.decode("") + s);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    LogUtils.log(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    // errorInfo is dereferenced without a check, so this callback expects a
                    // non-null value.
                    LogUtils.log(StringDecoder.decode("") + errorInfo.getMessage());
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdStats.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInsertPageAdWorker.show(ResultPageActivity.this);
                }
            });
            mInsertPageAdWorker.load();
        }
    }

    private AdWorker mInsertPageAdWorker = null;
    private AdWorker mResultPageAdWorker = null;

    private void showResultPageScreenAd() {
        // Skipped in review mode or when the result-page ad is disabled; like showScreenAd it
        // creates, loads and shows the ad at most once per activity.
        if (AppStatePrefs.isInReview(this)) {
            return;
        }

        if (!AdManager.getInstance().getConfig()
                .isResultPageAdEnabled()) {
            return;
        }

        if (mResultPageAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mResultPageAdWorker = new AdWorker(ResultPageActivity.this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    LogUtils.log(StringDecoder.decode("") + s);
                }


                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdStats.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mResultPageAdWorker.show(ResultPageActivity.this);
                }
            });
            mResultPageAdWorker.load();
        }
    }


    private void sensorTrackEvent() {
        // Entry tracking for types 3 to 6; types 0 and 1 send their entry events from initView
        // instead.
        switch (resultType) {
            case 4:
                String pageName = ActivityNavigator.getActivityName(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackEventWithValue(StringDecoder.decode(""), "", pageName);
                break;
            case 5:
                AppEventTracker.trackSensorEvent(StringDecoder.decode(""));
                break;
            case 6:
                AppEventTracker.trackSensorEvent(StringDecoder.decode(""));
                break;
            case 3:
                AppEventTracker.trackStringEvent(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and sends it to backClick, so the tracked back path and its ad
        // handling run instead of the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
