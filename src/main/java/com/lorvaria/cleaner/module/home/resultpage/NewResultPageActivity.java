/*
 * Shows the screen that follows a cleaning task, configured by intent extras for type, tip, title,
 * texts, source and whether to navigate on finish. onCreate derives a state label from the type,
 * binds the views and reports analytics. Unless review mode is on, it also loads a banner ad, an
 * optional bottom feed ad, a back-exit screen ad and a reward video. For deep-clean types a
 * deep-clean panel appears. Tapping it, or letting the 4-second countdown expire, either plays the
 * reward video or runs an in-page scan animation; both paths end in showDeepCleanResult. Back
 * presses go, in order, to the deep-clean result, then the back ad, then finish.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;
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

import unnamed.ActivityNavigator;
import unnamed.AppStatePrefs;
import unnamed.AdManager;
import unnamed.SensorsAnalyticsTracker;
import unnamed.ArouterNavigator;
import unnamed.AppEnvironment;
import unnamed.BannerAdView;
import unnamed.CleanTimeStore;
import unnamed.DebugConfig;
import unnamed.EventTracker;
import unnamed.AppEventTracker;
import kotlin.jvm.functions.Function1;
import unnamed.HomeFlowFeedRender;
import unnamed.KotlinUnit;
import unnamed.NetworkAvailabilityUtils;
import unnamed.ScreenAdRenderer;
import unnamed.ShapeBackgroundHelper;
import unnamed.StringDecoder;
import unnamed.WindowHelper;

@Route(path = "/newResultPage/ResultPageActivity")
public class NewResultPageActivity extends BaseActivity {

    /**
     * Extra keys that start writes for type, tip, title, description and content.
     */
    public static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    public static final String KEY_TIP = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");
    public static final String KEY_RESULT_DESC = StringDecoder.decode("");
    public static final String KEY_RESULT_CONTENT = StringDecoder.decode("");

    /**
     * Type codes 0 and 1 choose currentState and the source-event branches, and codes 3 to 6 add
     * their own analytics. Whether the deep-clean panel is shown is decided separately by
     * CommonSettingConfig.isDeepCleanResultType.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    @Autowired(name = "key_tip")
    public String resultTip;

    @Autowired(name = "key_title")
    public String title;

    @Autowired(name = "key_result_desc")
    public String resultDesc;

    @Autowired(name = "key_result_content")
    public String resultContent;

    /**
     * Passed as the source argument to every trackEntry and trackFromEvent call.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;

    /**
     * When false, finish() in ad-enabled builds opens another route before the page closes. When
     * true, the page simply closes.
     */
    @Autowired
    public boolean resultFinishCurrentPage;

    /**
     * A boxed Boolean that is null until onResume sets it true. backClick sets it false, so the
     * countdown auto-click only fires while the page is resumed and no back press has happened.
     */
    private Boolean ifDeepClean;
    private TextView mTvDeepClean;

    private Context mContext;

    private NestedScrollView mNsvContent;

    private NewResultTipsView mResultTips;
    private FrameLayout mFlAdContainer;
    private FrameLayout mFlAdScreen;
    private TextView mTvNewsType;
    private FrameLayout mFlAdBottom;

    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayoutBg;
    private ViewGroup mDeepLayout;
    private ViewGroup mDeepCleanBtn;
    private LottieAnimationView fingerLottie;
    private DeepCleanResultView mDeepCleanResult;
    private NewDeepCleanView mNewDeepCleanView;

    private TextView mDeepCleanSizeView;

    private AdWorker mAdWorker;
    private AdWorker mFlBottomAdWorker;
    private AdWorker mBackAdWorker;
    private VideoAdWorker mRewardVideoWorker;
    /**
     * True after the reward video fails to load or show, or when no network is available at
     * preload time. It makes the next deep-clean tap use the in-page scan instead of the video,
     * and is reset after that tap or when a later load succeeds.
     */
    private Boolean recordAdLoadOrShowFail = false;
    private AdTipView mAdTipView;
    /**
     * Set when the back-exit ad fails to load; back presses then close the page directly instead
     * of showing that ad.
     */
    private boolean isLoadScreenFailed = false;

    /**
     * 是否是审核模式
     */
    private boolean isReview;

    private boolean isNewsTypeShow = false;

    /**
     * Set only for types 0 and 1 by calculateState; other types keep this initial value. It is
     * reported with trackState and prefixed to event names, so it must be computed before initView
     * runs.
     */
    private String currentState = StringDecoder.decode("");

    /**
     * 4000 ms total with 1000 ms ticks. onTick shows whole seconds left, truncated by integer
     * division: 2950 ms left gives 2950 / 1000 = 2.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        @SuppressLint("")
        public void onTick(long millisUntilFinished) {
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            mTvDeepClean.setText(StringDecoder.decode("") + time + StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {
            // When it runs out, the timer presses the deep-clean panel on the user's behalf
            // through performClick, which runs onDeepCleanClick. For non-deep-clean types the
            // layout has no click listener, so the press does nothing.
            if (ifDeepClean) {
                mTvDeepClean.setText(StringDecoder.decode(""));
                mDeepLayout.performClick();
            }
        }
    };

    /**
     * Null until showScreenAd or showResultPageScreenAd creates them. Once set, those methods
     * return early, so each of these ads is requested at most once per activity.
     */
    private AdWorker mInsertPageAdWorker = null;
    private AdWorker mResultPageAdWorker = null;
    /**
     * Scroll offsets are ignored: any scroll hides the news label when the config asks for it, and
     * nothing makes the label visible again.
     */
    private void hideNewsTypeOnScroll(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (CommonSettingConfig.getInstance().isNewsTypeHidden()){
            mTvNewsType.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 点击深度清理
     */
    @SensorsDataInstrumented
    private void onDeepCleanClick(View v) {
        // Cancelled first so that a manual tap is not followed by a second, automatic press when
        // the countdown ends.
        countDownTimer.cancel();

        EventTracker.trackPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker.trackState(StringDecoder.decode(""), currentState);
        AppEventTracker.trackPageShow(StringDecoder.decode(""));

        // Only types 0 and 1 send a source event; other types skip it.
        switch (resultType) {
            case 1:
                EventTracker.trackFromEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 0:
                EventTracker.trackFromEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }

        // Fallback path used when the video failed or in review mode. It shows the local scan
        // animation and clears the fail flag, so the next tap tries the video again. When the scan
        // finishes, the listener shows the result view and hides the scan view.
        if (recordAdLoadOrShowFail || isReview) {
            EventTracker.trackPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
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
            // The reward video's onAdClosed calls showDeepCleanResult. If the worker was never
            // created, because preLoadRewardAd returned early, the tap only sends its events.
            if (mRewardVideoWorker != null) {
                mRewardVideoWorker.show(this);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adapts clickDeepCleanBack to the Kotlin-style callback that mDeepCleanResult.setClickBack
     * expects.
     */
    private KotlinUnit onDeepCleanResultBack() {
        clickDeepCleanBack();
        return null;
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        backClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shared by the toolbar back button and the BACK key. A visible deep-clean result takes
     * priority; otherwise the back ad is shown, or the page closes if that ad is missing or
     * failed.
     */
    private void backClick() {

        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }

        // 返回 事件
        AppEventTracker.trackBackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");

        if (isLoadScreenFailed || mBackAdWorker == null) {
            finish();
        } else {
            // The back ad's listener calls finish on click, on close and on show failure, so the
            // page still closes after the ad.
            mBackAdWorker.show(this);
        }
        // Cleared so that a countdown still running cannot auto-press the deep-clean panel after a
        // back press.
        ifDeepClean = false;
    }

    /**
     * Derives the label reported as currentState; type codes other than 0 and 1 leave it
     * unchanged.
     */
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

    /**
     * 清理页面点击返回
     */
    private void clickDeepCleanBack() {
        // Sends the type-specific back event and the state event, then closes the page.
        switch (resultType) {
            case 1:
                EventTracker.trackFromEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 0:
                EventTracker.trackFromEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }
        EventTracker.trackState(StringDecoder.decode(""), currentState);
        finish();
    }

    /**
     * Needs the content view to be set and currentState to be computed, since several event names
     * are built from currentState. The deep-clean branch wires the panel, the finger animation and
     * the result view; every type then gets the result tips and the back button.
     */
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
        mTvDeepClean = findViewById(R.id.tv_deep_clean);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);

        fingerLottie = findViewById(R.id.lottie_view_clean);
        mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);
        // mNewDeepCleanView is hidden until onDeepCleanClick shows it on the fallback path.
        mNewDeepCleanView.init(this, this, this);

        if (!TextUtils.isEmpty(title)) {
            mTvNewsType.setText(title);
        }

        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> hideNewsTypeOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));

        // Deep-clean types report entry and source events, prepare the ad tip and show the
        // deep-clean panel. Other types only report entry.
        if (CommonSettingConfig.getInstance().isDeepCleanResultType(resultType)) {
            EventTracker.trackState(StringDecoder.decode(""), currentState);

            if (AppEnvironment.isAdEnabled()) {
                EventTracker.trackPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            }

            EventTracker.trackEntry(currentState + StringDecoder.decode(""), mFromWhere);
            switch (resultType) {

                case 0:
                    EventTracker.trackFromEvent(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    EventTracker.trackFromEvent(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
            }

            // 设置广告闪屏提示
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                if (CommonSettingConfig.getInstance().isStyleThreeAd()) {
                    mAdTipView.setLayoutResId(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayoutResId(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.setTexts(StringDecoder.decode(""), StringDecoder.decode(""), null);
            }
            // nextInt(400) yields 0 to 399, so the size ranges from 100 to 499. For example, a
            // draw of 250 gives "350". The same string is given to both the panel and the result
            // view, so the two always match.
            String deepCleanSize = "" + (new Random().nextInt(400) + 100);
            mDeepCleanSizeView.setText(deepCleanSize);
            mDeepCleanResult.setResultSize(deepCleanSize);

            // Clears the normal result background so the deep-clean background shows through.
            mResultLayout.setBackground(null);
            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);

            mDeepLayout.setOnClickListener(v -> onDeepCleanClick(v));
            // Tapping the finger animation forwards to the panel's click handler and stops the
            // animation.
            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mDeepCleanResult.setClickBack(() -> onDeepCleanResultBack());
        } else {
            //进入页面上报进入数据
            EventTracker.trackEntry(currentState + StringDecoder.decode(""), mFromWhere);
        }

        // Set for every type, deep-clean or not.
        mResultTips.setResultData(resultType, resultTip, resultDesc, resultContent);
        findViewById(R.id.iv_action_back).setOnClickListener(v -> onBackButtonClick(v));
    }

    /**
     * Banner ad in mFlAdContainer. The worker is created once, and each call reloads it. The ad is
     * shown as soon as it loads, and the container gets its rounded background only once the ad is
     * visible.
     */
    private void loadAd() {

        if (mAdWorker == null) {

            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();

            params.setCusStyleRenderFactory((configCode, context, adContainer, adRenderDetailListener) -> {
                return new BannerAdView(context, adContainer);
            });

            params.setBannerContainer(mFlAdContainer);
            mAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String errMsg) {
                    // Load errors appear as a toast only in debug builds; otherwise they are
                    // ignored.
                    if (DebugConfig.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + errMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mAdWorker != null) {
                        mAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    ShapeBackgroundHelper.setRoundBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8, 8);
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
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();

                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        mAdWorker.load();
    }

    /**
     * Bottom feed ad; onCreate calls this only when the news label is configured hidden and the
     * type is not a deep-clean type. The container is made visible before loading. When the ad
     * closes, its background switches back to transparent.
     */
    private void loadAd2() {

        mFlAdBottom.setVisibility(View.VISIBLE);

        if (mFlBottomAdWorker == null) {

            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();

            params.setCusStyleRenderFactory((configCode, context, adContainer, adRenderDetailListener) -> {
                return new HomeFlowFeedRender(context, adContainer);
            });
            params.setBannerContainer(mFlAdBottom);
            mFlBottomAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ShapeBackgroundHelper.setRoundBackground(mFlAdBottom, R.drawable.base_kl_transparent, 8, 8);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    if (DebugConfig.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + errMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    ShapeBackgroundHelper.setRoundBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8, 8);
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
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();

                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        mFlBottomAdWorker.load();
    }

    /**
     * 预加载激励广告
     */
    private void preLoadRewardAd() {

        if (AppStatePrefs.isReviewMode(this)) {
            return;
        }

        if (!CommonSettingConfig.getInstance().isDeepCleanResultType(resultType)) {
            return;
        }

        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the video, whether watched or skipped, leads to the deep-clean
                    // result.
                    showDeepCleanResult();
                }

                @Override
                public void onAdFailed(String errMsg) {
                    super.onAdFailed(errMsg);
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
                    // Shows the ad tip over the video and reports the current state.
                    if (mAdTipView != null) {
                        mAdTipView.show();
                    }
                    EventTracker.trackState(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }
            });
        }
        // Without a network, the flag is set before preloading, so a tap uses the fallback scan. A
        // later successful load can still clear the flag.
        if (!NetworkAvailabilityUtils.isNetworkAvailable(this)) {
            recordAdLoadOrShowFail = true;
        }
        mRewardVideoWorker.preload();
    }

    /**
     * 预加载返回广告
     */
    private void preloadBackAd() {

        if (mBackAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();
            params.setCusStyleRenderFactory((configCode, context, adContainer, adRenderDetailListener) -> new ScreenAdRenderer(context, adContainer));
            params.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {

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
                public void onAdFailed(String errMsg) {
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        // Clears any earlier content from the container before the new ad renders
                        // into it.
                        mFlAdScreen.removeAllViews();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdShowed() {

                    // The container becomes visible in a posted Runnable, so the change runs on a
                    // later pass of the UI thread rather than inside the callback.
                    mFlAdScreen.post(() -> showFlAdScreen());

                    super.onAdShowed();
                }

                private void showFlAdScreen() {
                    mFlAdScreen.setVisibility(View.VISIBLE);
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
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();

                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        mBackAdWorker.load();
    }

    /**
     * Entry analytics per type: 0, 3, 4, 5 and 6 send events; all other types send none.
     */
    private void sensorTrackEvent() {

        switch (resultType) {
            case 0:
                EventTracker.trackPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                String appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), appName);
                break;
            case 5:
                AppEventTracker.trackSensorEvent(StringDecoder.decode(""));
                break;
            case 6:
                AppEventTracker.trackSensorEvent(StringDecoder.decode(""));
                break;
            case 4:
                appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackAppEvent(StringDecoder.decode(""), "", appName);
                break;
            case 3:
                AppEventTracker.trackHomeEntry(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            default:
                break;
        }
    }

    /**
     * 展示深度清理界面
     */
    private void showDeepCleanResult() {

        AppEventTracker.trackPageShow(StringDecoder.decode(""));
        EventTracker.trackPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker.trackState(StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null) {

            showScreenAd();

            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(this);
        }
        CleanTimeStore.getInstance().saveLastShowTime(System.currentTimeMillis());
    }

    /**
     * Screen ad for the result page, gated by review mode, remote config and the one-shot field.
     * It has no banner container and is shown as soon as it loads.
     */
    private void showResultPageScreenAd() {
        if (AppStatePrefs.isReviewMode(this)) {
            return;
        }
        if (!AdManager.getInstance().getConfig().isResultPageScreenEnabled()) {
            return;
        }
        if (mResultPageAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(null);
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
        mResultPageAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                EventTracker.trackAdClose(StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                LogUtils.log(StringDecoder.decode("") + errMsg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mResultPageAdWorker.show(NewResultPageActivity.this);
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                super.onAdShowFailed(info);
                LogUtils.log(StringDecoder.decode("") + info.getMessage());
            }
        });

        mResultPageAdWorker.load();
    }

    /**
     * Same one-shot pattern as showResultPageScreenAd, gated by the insert-page config. It is
     * triggered when the deep-clean result appears.
     */
    private void showScreenAd() {

        if (AppStatePrefs.isReviewMode(this)) {
            return;
        }
        if (!AdManager.getInstance().getConfig().isInsertPageEnabled()) {
            return;
        }

        if (mInsertPageAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(null);
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
        mInsertPageAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                EventTracker.trackAdClose(StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                LogUtils.log(StringDecoder.decode("") + errMsg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInsertPageAdWorker.show(NewResultPageActivity.this);
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                LogUtils.log(StringDecoder.decode(""));

            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                super.onAdShowFailed(info);
                LogUtils.log(StringDecoder.decode("") + info.getMessage());
            }
        });

        mInsertPageAdWorker.load();
    }

    /**
     * @param type      结果页的类型
     * @param tip       结果页的Tip
     * @param fromWhere 从哪里进入的
     * @param title     结果页的标题
     * @param desc      结果页的内容
     */
    public static void start(
            int type,
            String tip,
            String fromWhere,
            String title,
            String desc,
            String content,
            Context context,
            boolean resultFinishCurrentPage
    ) {
        ArouterNavigator.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, type)
                .withString(NewResultPageActivity.KEY_TIP, tip)
                .withString(StringDecoder.decode(""), fromWhere)
                .withString(NewResultPageActivity.KEY_TITLE, title)
                .withString(NewResultPageActivity.KEY_RESULT_DESC, desc)
                .withString(NewResultPageActivity.KEY_RESULT_CONTENT, content)
                .withBoolean(StringDecoder.decode(""), resultFinishCurrentPage)
                .navigation(context);
    }

    @Override
    public void finish() {

        // Only type 0 records a finish time in CleanTimeStore.
        if (resultType == 0) {
            CleanTimeStore.getInstance().saveLastFinishTime(System.currentTimeMillis());
        }

        // In ad-enabled builds, closing the page reports events. Unless resultFinishCurrentPage is
        // set, it also clears the app-level result-page flag and opens another route before the
        // page closes.
        if (AppEnvironment.isAdEnabled()) {
            SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
            AppEventTracker.trackPageShow(StringDecoder.decode(""));
            SensorsAnalyticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
            if (!resultFinishCurrentPage) {
                AppEnvironment.setShowResultPage(false);
                ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .navigation();
            }
        }

        super.finish();
    }

    /**
     * Follows the same priority as backClick but skips the back tracking event and the ifDeepClean
     * reset, and uses the default back behaviour instead of finish.
     */
    @Override
    public void onBackPressed() {

        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }

        if (isLoadScreenFailed || mBackAdWorker == null) {
            super.onBackPressed();
        } else {
            mBackAdWorker.show(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_result_page);
        WindowHelper.setupWindow(this, null);
        // Cached for onDeepCleanClick; the ad methods query review mode again themselves.
        isReview = AppStatePrefs.isReviewMode(this);
        mContext = this;

        AppEventTracker.trackPageShow(StringDecoder.decode(""));
        // Must come before initView, which builds event names from currentState.
        calculateState();

        initView();

        sensorTrackEvent();

        //审核模式不展示广告
        if (!isReview) {
            loadAd();
            if (CommonSettingConfig.getInstance().isNewsTypeHidden() && !CommonSettingConfig.getInstance().isDeepCleanResultType(resultType)) {
                loadAd2();
            }
            preloadBackAd();
            preLoadRewardAd();
        }

        LogUtils.log(StringDecoder.decode("") + resultFinishCurrentPage);

        // Started for every type; only the deep-clean layout reacts to its final press.
        countDownTimer.start();

        // Called outside the review check because the method checks review mode itself.
        showResultPageScreenAd();
    }

    /**
     * Sends per-type exit analytics. Types 0 and 1 also clear their app-level page flags. The
     * reward worker is destroyed and the timer cancelled so neither calls back into a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {

        switch (resultType) {
            case 0:
                String appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackDestroy(StringDecoder.decode(""), "", appName);
                AppEnvironment.setShowDefaultPage(false);
                break;
            case 1:
                appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackPageShow(StringDecoder.decode(""));
                AppEventTracker.trackPageShow(StringDecoder.decode(""));
                AppEventTracker.trackFinish(StringDecoder.decode(""), "", appName);
                AppEnvironment.setShowDeepCleanPage(false);
                break;
            case 5:
                appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackExit(StringDecoder.decode(""), appName, StringDecoder.decode(""), 0);
                break;
            case 6:
                appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackExit(StringDecoder.decode(""), appName, StringDecoder.decode(""), 0);
                break;
            case 4:

                appName = ActivityNavigator.getLabel(getApplicationContext(), StringDecoder.decode(""));
                AppEventTracker.trackAppEvent(StringDecoder.decode(""), "", appName);
                break;
            case 3:
                AppEventTracker.trackHomeEntry(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            default:
                break;
        }

        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // BACK is consumed here and routed to backClick, so that key also gets the tracking event
        // and the ifDeepClean reset.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set true again on every resume, so the countdown can auto-press the panel again after
        // the page returns to the foreground. The result list is refreshed in case its data
        // changed while the page was in the background.
        ifDeepClean = true;
        if (mDeepCleanResult != null) {
            mDeepCleanResult.refreshList();
        }
    }
}
