/*
 * Renders the cleaner home screen and turns taps on it into scans, cleanups and navigation.
 * onCreateView finds the views and builds two grids, then initData has HomeFragmentViewModel
 * publish three streams, one each for the top scan card, the middle feature grid and the bottom
 * tool grid. The top card moves between three states (1, 2, anything else), and each state
 * re-skins the card, the button and the scroll listener that colours the title bar. A tap on the
 * clean button goes through requestPermission to clickClean, which either asks the view model for
 * new junk data or opens the junk-clean screen. Locked bottom tools show an ad first and report
 * the unlock to the view model when the ad closes.
 */
package com.lorvaria.cleaner.module.home.index.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.cleanupexpert.R;
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem;
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem;
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData;
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel;
import com.lorvaria.cleaner.utils.ad.PreAd30007Util;
import com.lorvaria.cleaner.view.CleanRippleButtonView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppFlagStore;
import unnamed.ActivityNavigator;
import unnamed.ArouterNavigator;
import unnamed.BackgroundStateManager;
import unnamed.DebugLog;
import unnamed.EventLogger;
import unnamed.AppEventTracker;
import unnamed.IntentLauncher;
import unnamed.LogReporter;
import unnamed.MainThreadRunner;
import unnamed.PermissionManager;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.StringDecoder;

/**
 * Registers the fragment with ARouter under this path so it can be built by route lookup.
 */
@Route(path = "/variant/HomeFragmentEx")
public class HomeFragmentEx extends LazyAndroidXFragment implements PermissionManager.PermissionCallback, View.OnClickListener {
    private ImageView lottieViewBg;
    private ImageView lottieViewBgBlue;
    private ImageView lottieViewBgOrange;
    /**
     * Main action button; trackAppClickEvent reads its label back to choose which click event to
     * send.
     */
    private CleanRippleButtonView tvClean;
    private View viewClickClean;
    /**
     * The same list instance is handed to the adapter in initMiddleFeature, so updates clear and
     * refill it rather than reassigning the field.
     */
    private List<HomeMiddleFeatureItem> middleFeatureData = new ArrayList<>();
    private RecyclerView middleFeatureRv;
    private BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder> middleFeatureAdapter;
    /**
     * Shared with bottomToolsAdapter in the same way; onBottomToolClick indexes it by the adapter
     * position.
     */
    private List<HomeToolsItem> bottomToolsData = new ArrayList<>();
    private RecyclerView bottomToolsRv;
    private BaseQuickAdapter<HomeToolsItem, BaseViewHolder> bottomToolsAdapter;
    public String fromePage = "";
    /**
     * Lets onResume skip the refresh on the first visit, because initData has just subscribed to
     * the view model.
     */
    private boolean isFirstVisitPage = true;
    private ImageView cleanEndImg;
    private LottieAnimationView fingerLottie;
    /**
     * Consumed and reset by clickClean to pick which of two values it stores.
     */
    private Boolean mClickLottie = false;
    private ImageView ivMe;
    private TextView tvMe;
    private AdWorker mAdWorker;
    /**
     * Kept in a field so the listener callbacks can call show on the worker that loaded; each
     * showUnlockAd call replaces it.
     */
    private AdWorker mUnlockAdWorker;
    /**
     * Once true, state 2 of updateTopScanData no longer starts the finger guide animation.
     */
    private Boolean hasShowMask = false;
    private Boolean videoEnd = false;
    /**
     * Set by clickClean and cleared 3045 ms after each start of the scan Lottie animation.
     */
    private Boolean isScanningAnimation = true;
    private ImageView mImageLock;
    private LinearLayout mLLTitle;
    private NestedScrollView mNestedScrollView;
    private TextView tvCleanTitle;
    private TextView tvCleanTitleTip;
    private TextView tvCleaningApp;
    private LottieAnimationView scanLottieView;
    private HomeFragmentViewModel homeFragmentViewModel;
    /**
     * Last top-card data rendered, null until the first emission; updateTopScanData compares
     * against it and clickClean reads its state.
     */
    private HomeTopScanData mHomeTopScanData;
    private TextView tvCleawnComplete;

    /**
     * Gives a two-column grid a centred gutter: even positions get a right inset and odd positions
     * a left inset, each 6dp, so 12dp separates the columns. Example: position 4 gives 4 % 2 = 0,
     * a right inset; position 7 gives a left inset. A detached view reports -1, and -1 % 2 is -1
     * in Java, so neither case matches and the offsets stay at zero.
     */
    public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            switch (position % 2) {
                case 0:
                    outRect.set(0, 0, (int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0);
                    break;
                case 1:
                    outRect.set((int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0, 0, 0);
                    break;
            }
        }
    }

    private LinearLayout llVirus;
    /**
     * Both permissions are requested together, each separately, by requestPermission.
     */
    private String[] mPermissions = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * True while the page is not on screen; showAd30007 clears it when it shows the interstitial
     * and onStop sets it again, so at most one interstitial appears per return to the page.
     */
    private boolean invisible = true;

    /**
     * Always returns false, so the guide-mask branches in initView and updateTopScanData never run
     * and state 2 takes the finger-animation path instead.
     */
    private boolean canShowGuideMask() {
        return false;
    }

    /**
     * Items with button state 1 go to the unlock ad and pass the router URI as a string. Any other
     * state navigates at once and may then store a marker value.
     */
    private void onBottomToolClick(BaseQuickAdapter adapter, View view, int position) {
        HomeToolsItem itemData = bottomToolsData.get(position);
        if (itemData.getButtonState() == 1) {
            showUnlockAd(itemData.getRouterUri().toString());
        } else {
            // One particular title is opened with an extra string argument and two boolean flags;
            // every other item is opened by its URI alone.
            if (itemData.getTitle().equals(StringDecoder.decode(""))) {
                ArouterNavigator.getInstance().buildUri(itemData.getRouterUri()).withString(StringDecoder.decode(""), StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), true).withBoolean(StringDecoder.decode(""), true).navigation();
            } else {
                ArouterNavigator.getInstance().buildUri(itemData.getRouterUri()).navigation();
            }

            // The stored marker depends on which of two substrings the URI contains; the first
            // match wins, and if neither matches nothing is stored.
            if (itemData.getRouterUri().toString().contains(StringDecoder.decode(""))) {
                ActivityNavigator.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (itemData.getRouterUri().toString().contains(StringDecoder.decode(""))) {
                ActivityNavigator.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // The click is tracked on both branches, including the locked one that only starts an ad.
        AppEventTracker.trackClickEvent(StringDecoder.decode(""), itemData.getTitle(), "");
    }

    /**
     * Maps the view model's top data onto the card. State 1 and state 2 are handled explicitly,
     * and any other value is treated as the finished state that clickClean checks as 3.
     */
    private void updateTopScanData(HomeTopScanData data) {
        // 状态发生变化时才重新播放顶部动画
        boolean shouldUpdateCoreBg = mHomeTopScanData == null || data.getState() != mHomeTopScanData.getState();

        // State 1: shows the size text and unit, hides the completion views, and uses the scanning
        // button background and scroll listener.
        if (data.getState() == 1) {
            tvCleanTitle.setText(data.getFileSizeText());
            tvCleanTitleTip.setText(data.getUnitStr());
            tvCleanTitle.setVisibility(View.VISIBLE);
            lottieViewBg.setVisibility(View.GONE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setVisibility(View.VISIBLE);
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvCleaningApp.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_scaning);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onTitleScrollBlueScanning);
        } else if (data.getState() == 2) {
            if (data.getFileSizeUnit() != null) {
                tvCleanTitle.setText(data.getFileSizeUnit().getFirst());
                tvCleanTitleTip.setText(data.getFileSizeUnit().getSecond());
                LogUtils.debug(StringDecoder.decode(""));
            } else {
                tvCleanTitle.setText(data.getFileSizeText());
                tvCleanTitleTip.setText(data.getUnitStr());
                LogUtils.debug(StringDecoder.decode(""));
            }
            tvCleanTitle.setVisibility(View.VISIBLE);
            tvCleanTitleTip.setVisibility(View.VISIBLE);
            tvClean.switchToOrange();
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setTvBtnText(StringDecoder.decode(""));
            // Fades the blue background out and the orange one in, which matches the orange button
            // and the orange scroll listener set below.
            hideShowViewConversion(lottieViewBgBlue, lottieViewBgOrange, 500L);
            tvCleaningApp.setVisibility(View.VISIBLE);
            tvClean.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_one_key_scan);
            if (canShowGuideMask()) {
                hasShowMask = true;
                EventLogger.post(StringDecoder.decode(""), Boolean.class, hasShowMask);

            } else {
                // Because canShowGuideMask is false, this branch starts the finger guide whenever
                // no mask has been marked as shown.
                if (!hasShowMask) {
                    showFingerAnim();

                }
            }
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onTitleScrollOrange);

        } else {
            tvClean.stopAnimation();
            scanLottieView.setVisibility(View.VISIBLE);
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            tvCleanTitle.setVisibility(View.GONE);
            tvCleanTitleTip.setVisibility(View.GONE);
            tvCleaningApp.setVisibility(View.GONE);
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvClean.setBackgroundResource(R.drawable.btn_clean_scan_again);
            cleanEndImg.setImageResource(R.drawable.acceleration_guard_clean_end_ball);
            cleanEndImg.setVisibility(View.VISIBLE);
            tvCleawnComplete.setVisibility(View.VISIBLE);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onTitleScrollBlueDone);
            // Forces the scan animation to restart every time finished data arrives, even if the
            // previous data was also finished.
            shouldUpdateCoreBg = true;
        }

        // Otherwise the animation restarts only when the state changes, so repeated state-1 or
        // state-2 updates such as size changes do not restart it. Example: previous 2 and new 2
        // gives no restart; previous 2 and new 3 restarts it.
        if (shouldUpdateCoreBg) {
            scanLottieView.cancelAnimation();
            // State 1 loads one animation asset and every other state loads the other.
            scanLottieView.setAnimation(StringDecoder.decode(data.getState() == 1 ? "" : ""));
            scanLottieView.playAnimation();
        }

        // Saved after rendering so the next call and clickClean see the state now on screen.
        mHomeTopScanData = data;
    }

    /**
     * Clears and refills the list the adapter holds, then redraws every item. The incoming list
     * must be non-null, since addAll throws on null.
     */
    private void updateMiddleFeatures(List<HomeMiddleFeatureItem> data) {
        middleFeatureData.clear();
        middleFeatureData.addAll(data);
        middleFeatureAdapter.notifyDataSetChanged();
    }

    private void updateBottomTools(List<HomeToolsItem> data) {
        bottomToolsData.clear();
        bottomToolsData.addAll(data);
        bottomToolsAdapter.notifyDataSetChanged();
    }

    /**
     * Tracks the click before navigating by path, then stores the same kind of marker as
     * onBottomToolClick, using the first substring that matches.
     */
    private void onMiddleFeatureClick(BaseQuickAdapter adapter, View view, int position) {
        AppEventTracker.trackClickEvent(StringDecoder.decode(""), middleFeatureData.get(position).getTitle(), "");
        String routerPath = middleFeatureData.get(position).getRouterPath();
        ArouterNavigator.getInstance().buildPath(routerPath).navigation();
        if (routerPath.contains(StringDecoder.decode(""))) {
            ActivityNavigator.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (routerPath.contains(StringDecoder.decode(""))) {
            ActivityNavigator.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Title background opacity follows the vertical scroll offset and stays opaque from 255 px
     * onward. Example: y = 100 gives alpha 100 over the blue; y = 400 clamps to 255.
     */
    private void onTitleScrollBlue(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Same blue ramp, registered while state 1 is shown.
     */
    private void onTitleScrollBlueScanning(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Orange ramp for state 2, using the same clamp at 255.
     */
    private void onTitleScrollOrange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 255, 126, 64));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 255, 126, 64));
        }
    }

    /**
     * Same blue ramp, registered for the finished state.
     */
    private void onTitleScrollBlueDone(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Clicking the finger guide forwards a click to the clean button, which takes the normal
     * onClick path to requestPermission. It then hides the guide, which stops replayIfVisible from
     * looping it again.
     */
    @SensorsDataInstrumented
    private void onFingerLottieClick(View view) {

        tvClean.performClick();
        fingerLottie.cancelAnimation();
        fingerLottie.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs only after the permission step and needs mHomeTopScanData to have been delivered at
     * least once. In the finished state it resets the background, asks the view model for new junk
     * data, turns the button blue and returns without opening the clean screen; in any other state
     * it opens the junk-clean screen.
     */
    private void clickClean() {
        isScanningAnimation = true;
        if (mClickLottie) {
            mClickLottie = false;
            ActivityNavigator.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            ActivityNavigator.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Called before the view model delivers new data, so it reports the label the user
        // actually tapped.
        trackAppClickEvent();
        if (mHomeTopScanData.getState() == 3) {
            //重新扫描
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            homeFragmentViewModel.generateRandomJunk();
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.switchToBlue();
            return;
        }
        IntentLauncher.openJunkCleanWithPath(getContext(), "");
    }

    /**
     * Cross-fades two views. Both are made visible first so the fade can be seen, and nothing
     * happens if either is null. The old view fades over the given duration and the new one over a
     * fixed 500 ms.
     */
    private void hideShowViewConversion(View viewConversionOld, final View viewConversionNew, Long duration) {
        if (viewConversionOld != null && viewConversionNew != null) {
            viewConversionOld.setVisibility(View.VISIBLE);
            viewConversionNew.setVisibility(View.VISIBLE);
            ObjectAnimator alphaOld = ObjectAnimator.ofFloat(viewConversionOld, StringDecoder.decode(""), new float[]{1f, 0f});
            alphaOld.setDuration(duration);
            ObjectAnimator alphaNew = ObjectAnimator.ofFloat(viewConversionNew, StringDecoder.decode(""), new float[]{0f, 1f});
            alphaNew.setDuration(500);
            alphaNew.start();
            alphaOld.start();
        }
    }

    /**
     * Binds the title, spannable message and icon of each tool into a two-column grid with the
     * centred gutter decoration, and forwards clicks with their position.
     */
    private void initBottomTools() {
        bottomToolsAdapter = new BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_home_tools, bottomToolsData) {
            @Override
            public void convert(BaseViewHolder helper, HomeToolsItem item) {
                helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_msg, item.getMsgSpannable()).setImageResource(R.id.iv_icon, item.getIcon());

            }
        };
        bottomToolsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bottomToolsRv.setAdapter(bottomToolsAdapter);
        bottomToolsRv.addItemDecoration(new GridSpaceDecoration());
        bottomToolsAdapter.setOnItemClickListener((adapter, view, position) -> onBottomToolClick(adapter, view, position));

    }

    /**
     * Must run after initView, because the observers touch views and adapters created there.
     * Observing on the view lifecycle owner removes the observers when the view is destroyed.
     */
    private void initData() {
        homeFragmentViewModel = new HomeFragmentViewModel(this);
        homeFragmentViewModel.getTopScanData().observe(getViewLifecycleOwner(), data -> updateTopScanData(data));
        homeFragmentViewModel.getMiddleFeaturesList().observe(getViewLifecycleOwner(), data -> updateMiddleFeatures(data));
        homeFragmentViewModel.getBottomToolsList().observe(getViewLifecycleOwner(), data -> updateBottomTools(data));

    }

    /**
     * Three-column grid with no spacing decoration; clicks are forwarded with their position.
     */
    private void initMiddleFeature() {
        middleFeatureRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        middleFeatureAdapter = new BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder>(R.layout.item_home_middle_feature, middleFeatureData) {
            @Override
            public void convert(BaseViewHolder helper, HomeMiddleFeatureItem item) {
                helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_msg, item.getMsg()).setImageResource(R.id.iv_icon, item.getIcon());

            }
        };

        middleFeatureRv.setAdapter(middleFeatureAdapter);
        middleFeatureAdapter.setOnItemClickListener((adapter, view, position) -> onMiddleFeatureClick(adapter, view, position));
    }

    /**
     * Looks up all the views and sets the starting look: blue background fully visible, orange
     * hidden, transparent title bar and the blue scroll listener until the first top data replaces
     * it.
     */
    private void initView(View view) {
        llVirus = view.findViewById(R.id.ll_virus);
        lottieViewBgBlue = view.findViewById(R.id.lottie_view_bg_blue);
        lottieViewBgOrange = view.findViewById(R.id.lottie_view_bg_orange);
        lottieViewBgOrange.setAlpha(0);
        lottieViewBgBlue.setAlpha(1);
        tvClean = view.findViewById(R.id.tv_clean);
        viewClickClean = view.findViewById(R.id.view_click_clean);
        tvCleawnComplete = view.findViewById(R.id.tv_cleawn_complete);
        lottieViewBg = view.findViewById(R.id.lottie_view_bg);
        tvClean.setOnClickListener(this);
        llVirus.setOnClickListener(this);
        mLLTitle = view.findViewById(R.id.llTitle);
        mImageLock = view.findViewById(R.id.ivLock);
        mNestedScrollView = view.findViewById(R.id.scrollView);
        middleFeatureRv = view.findViewById(R.id.rv_feature);
        bottomToolsRv = view.findViewById(R.id.rv_bottom_feature);
        tvCleanTitle = view.findViewById(R.id.tv_clean_title);
        tvCleanTitleTip = view.findViewById(R.id.tv_clean_title_tip);
        tvCleaningApp = view.findViewById(R.id.tv_cleaning_app);
        cleanEndImg = view.findViewById(R.id.clean_end_img);
        fingerLottie = view.findViewById(R.id.lottie_view_clean);
        scanLottieView = view.findViewById(R.id.lottie_view);
        mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onTitleScrollBlue);

        // Added once per view. Every start of the scan animation schedules isScanningAnimation to
        // be cleared 3045 ms later.
        scanLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 动画开始 3045ms 后标记扫描动画结束
                MainThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isScanningAnimation) {
                            isScanningAnimation = false;
                        }
                    }
                }, 3045L);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        // The button animation runs until showFingerAnim or the finished state stops it.
        tvClean.startAnimation();
        ivMe = view.findViewById(R.id.img_me);
        tvMe = view.findViewById(R.id.tv_me);
        ivMe.setOnClickListener(this);
        tvMe.setOnClickListener(this);
        viewClickClean.setOnClickListener(this);
        initMiddleFeature();
        initBottomTools();
        // Never taken while canShowGuideMask returns false.
        if (canShowGuideMask() && tvClean != null) {
            ViewTreeObserver vto = tvClean.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    EventLogger.post(StringDecoder.decode(""), Boolean.class, true);
                    // The listener removes itself so the event is posted only on the first draw.
                    tvClean.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * True only when the named class loads; Class.forName never returns null, and a failed lookup
     * throws and is swallowed, leaving false.
     */
    private boolean isHonor() {
        boolean isHonor = false;
        try {
            isHonor = Class.forName(StringDecoder.decode("")) != null;
        } catch (Exception ignored) {

        }

        return isHonor;
    }

    /**
     * Returns a new fragment whose argument Bundle is empty.
     */
    public static LazyAndroidXFragment newInstance(String from) {
        Bundle args = new Bundle();
        HomeFragmentEx fragment = new HomeFragmentEx();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Limits how often the permission prompt appears, using a count kept in AppFlagStore. At 3 or
     * more, or at 1 or more on a device where isHonor is true, it goes straight to clickClean.
     * Otherwise it asks, and on completion calls clickClean and stores count + 1 whatever the user
     * chose. Example: a count of 2 prompts once more and becomes 3, and later taps skip the
     * prompt. onError does nothing, so after an error clickClean is not called and the count stays
     * the same.
     */
    private void requestPermission() {
        int level = AppFlagStore.getPermissionRequestCount();
        if (level >= 3) {
            clickClean();
            return;
        }
        boolean isHonor = isHonor();
        // 荣耀系统已请求过一次权限时，不再向用户请求权限
        if (isHonor && level >= 1) {
            clickClean();
            return;
        }

        new PermissionRequester(this).requestEach(mPermissions).subscribe(new Observer<PermissionResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull PermissionResult permissionResult) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                clickClean();
                AppFlagStore.setPermissionRequestCount(level + 1);
            }
        });
    }


    /**
     * Returns without showing the interstitial when the activity intent carries a true flag or the
     * keep-alive state is set; otherwise it shows at most one per visit through the invisible
     * field.
     */
    private void showAd30007() {
        if (getActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (BackgroundStateManager.getInstance().getKeepAlive()) {
            LogUtils.debug(StringDecoder.decode(""));
            return;
        }

        // 页面每次重新可见时只展示一次插屏
        if (invisible) {
            invisible = false;
            PreAd30007Util.INSTANCE.showAd(getActivity());
        }
    }

    /**
     * Runs only while a stored flag is still at its default of true, and sets it to false at the
     * end, so the guide appears once and only one listener is added.
     */
    private void showFingerAnim() {

        if (ActivityNavigator.getBoolean(getContext(), StringDecoder.decode(""), true)) {

            tvClean.stopAnimation();

            fingerLottie.setVisibility(View.VISIBLE);
            fingerLottie.playAnimation();
            fingerLottie.setOnClickListener(this::onFingerLottieClick);

            fingerLottie.addAnimatorListener(new Animator.AnimatorListener() {

                // Stops the one-second replay loop once the guide has been hidden by a click.
                private void replayIfVisible() {
                    if (fingerLottie.getVisibility() == View.VISIBLE) {
                        fingerLottie.playAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // 动画播放结束后1s再次重复播放
                    MainThreadRunner.postDelayed(() -> replayIfVisible(), 1000);
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // 标记手指引导动画已经展示过
            ActivityNavigator.putBoolean(getContext(), StringDecoder.decode(""), false);
        }

    }


    /**
     * Builds an ad worker for the host activity; requireNonNull throws if the fragment is
     * detached. load leads to onAdLoaded, which shows the ad, while either failure callback logs
     * and shows a toast.
     */
    private void showUnlockAd(String routePath) {
        SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
        Object adLogTag = AdWorker.AD_LOG_TAG2;
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        Context context = activity;
        mUnlockAdWorker = new AdWorker(context, request);
        mUnlockAdWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                mUnlockAdWorker.show(getActivity());
            }

            @Override
            public void onAdFailed(String s) {
                LogReporter.log(StringDecoder.decode("") + s);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdShowFailed() {
                LogReporter.log(StringDecoder.decode(""));
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                // The unlock is posted to the view model with the route whenever the ad is closed.
                homeFragmentViewModel.postUnlockResult(routePath);
                ToastUtils.showShort(StringDecoder.decode(""));
            }
        });
        mUnlockAdWorker.load();
    }

    private void trackAppClickEvent() {
        String tvCleanAppName = tvClean.getTvBtn().getText().toString();
        if (StringDecoder.decode("").equals(tvCleanAppName)) {
            AppEventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else {
            AppEventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both the clean button and the overlay view go through requestPermission. The "me" icon
        // and text open a route path and may first send a tracking event, and the virus entry
        // opens a URI.
        switch (v.getId()) {
            case R.id.tv_clean:
            case R.id.view_click_clean:
                requestPermission();
                break;
            case R.id.tv_me:
            case R.id.img_me:
                if (AppFlagStore.shouldTrackMeClick()) {
                    AppEventTracker.trackEvent(StringDecoder.decode(""));
                }
                ArouterNavigator.getInstance().buildPath(StringDecoder.decode("")).navigation();
                break;
            case R.id.ll_virus:
                ArouterNavigator.getInstance().buildUri(Uri.parse(StringDecoder.decode(""))).navigation();
                break;
            default:
                break;
        }

        // Reached for every view id, including unknown ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty because all setup is done in onCreateView.
     */
    @Override
    public void lazyInit() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_ex, container, false);
        // initView must come before initData, because the observers may fire right away and write
        // to these views.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void askPermissionResult(int result) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the page view and page show events on every resume, including the first.
        AppEventTracker.trackPageView(StringDecoder.decode(""));
        AppEventTracker.trackPageShow(StringDecoder.decode(""));
        // The refresh is skipped on the first resume and also while the view model has not been
        // created yet.
        if (!isFirstVisitPage && homeFragmentViewModel != null) {
            homeFragmentViewModel.refreshData();
        }

        isFirstVisitPage = false;
        // Called on every resume; the invisible field keeps it to one interstitial until onStop
        // runs.
        showAd30007();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Re-enables the interstitial for the next time the page becomes visible.
        invisible = true;
    }

}
