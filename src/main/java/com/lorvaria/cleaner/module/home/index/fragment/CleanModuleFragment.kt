/*
 * A home-screen module fragment that shows a junk-scan header whose size text, button style and
 * Lottie animation follow the state emitted by HomeFragmentViewModel's topScanData. headView
 * inflates the header, binds its views in initModuleView and only then starts observing in
 * initData, so every observer callback finds the views already bound. Taps on the button or the
 * animation pass through onClick into requestPermission, which keeps a request count in
 * AppFlagStore and eventually calls clickClean. clickClean navigates, records a click event, and
 * either regenerates junk or opens junk clean, depending on the last observed state. onCreateView
 * reads the module id that newInstance puts into the arguments, and requestData passes that id to
 * the model.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import unnamed.ColorStrings as Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.modular.CleanModuleModel
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.toolmodularui.ModularFragment
import com.obraren.toolmodularui.ModularViewModel

import io.reactivex.disposables.Disposable

import unnamed.FileSizeFormatter
import unnamed.StringDecoder
import unnamed.replaceUnit
import unnamed.PermissionResult
import unnamed.PermissionRequester
import unnamed.IntentLauncher
import unnamed.ArouterNavigator
import unnamed.AppEventTracker
import unnamed.ActivityNavigator
import unnamed.AppFlagStore

/**
 * Registered under an ARouter path, so the module can be built by route path rather than
 * constructed directly.
 */
@Route(path = "/variant/ModularFragment")
class CleanModuleFragment :ModularFragment(),View.OnClickListener {


    /**
     * Permission names passed to PermissionRequester.requestEach in requestPermission; assigned
     * once in the init block.
     */
    private val mPermissions: Array<String>


    private var imgMe: ImageView? = null
    private var homeFragmentViewModel: HomeFragmentViewModel? = null
    private var tvMe: TextView? = null
    private var tvClean: TextView? = null
    private var scanLottieView: LottieAnimationView? = null
    private var tvCleanTitle: TextView? = null
    private var tvCleaningApp: TextView?=null
    private var ivFinishBg: ImageView? = null
    private var tvCleanComplete: TextView?=null
    private var tvCleawnComplete: TextView?=null
    private var lottieViewBg: ImageView?=null
    private var tvCleanTitleTip: TextView?=null
    private var cleanEndImg: ImageView?=null

    /**
     * Becomes false after the first onResume, so only later resumes call refreshData.
     */
    private var isFirstVisitPage = true
    private var isScanningAnimation = true
    /**
     * Last value delivered to the topScanData observer. Each new emission is compared with it to
     * detect a state change, and clickClean reads its state to choose a branch.
     */
    private var mHomeTopScanData: HomeTopScanData? = null

    /**
     * Stays -1 when the arguments carry no id; otherwise onCreateView parses it, and requestData
     * passes it to the model.
     */
    var modularId = -1

    /**
     * Set by the animation's click listener before it forwards the click to tvClean, so clickClean
     * can pick the first navigation target and then reset the flag.
     */
    private var mClickLottie = false



    init {
        mPermissions = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    /**
     * 点击扫描
     */
    private fun clickClean() {
        isScanningAnimation = true


        // Consuming the flag here means a later tap on the button itself takes the else branch.
        if (mClickLottie) {
            mClickLottie = false
            ActivityNavigator.navigateTo(getContext(), StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            ActivityNavigator.navigateTo(getContext(), StringDecoder.decode(""), StringDecoder.decode(""))
        }

        trackAppClickEvent()


        // Only a stored state of 3 regenerates junk and shows the animation. Any other state opens
        // junk clean, as does a null value before the first emission.
        val isCleanState = mHomeTopScanData?.state == 3
        if (isCleanState) {
            homeFragmentViewModel?.generateRandomJunk()
            scanLottieView?.setVisibility(View.VISIBLE)
        } else {
            IntentLauncher.openJunkClean(getContext(), "")
        }
    }




    private fun initData() {
        // Built after initModuleView has bound the views, and observed with the fragment's view
        // lifecycle owner, so emissions arrive only while that view is active.
        homeFragmentViewModel =HomeFragmentViewModel(this)
        homeFragmentViewModel?.topScanData?.observe(getViewLifecycleOwner(), Observer { data ->
            var isStateUpate = false
            // On the first emission there is no previous value, so the flag stays false for states
            // 1 and 2. For example, a previous state of 1 followed by a new state of 2 sets it to
            // true and swaps the animation.
            if (mHomeTopScanData != null) {
               // 不一样，意味着改变了
                isStateUpate = data.state != mHomeTopScanData!!.state
            }

            when (data.state) {

                // State 1 hides the finish views, fills the title and app name, and makes the
                // animation unclickable.
                1 -> {
                    ivFinishBg?.visibility = View.GONE
                    tvCleanComplete?.visibility = View.GONE
                    // When size text is present, FileSizeFormatter gives the title, and
                    // replaceUnit derives the tip from the raw text and that formatted part. When
                    // it is empty or null, the title gets the raw text and the tip keeps its
                    // previous text.
                    if (!TextUtils.isEmpty(data.fileSizeText)) {
                        val fileSize = FileSizeFormatter.format(data.fileSizeText)
                        tvCleanTitle?.text = fileSize
                        tvCleanTitleTip?.text=replaceUnit(data.fileSizeText,fileSize,"")
                    } else {
                        val fileSizeNum: String = ("" + data.fileSizeText)
                        tvCleanTitle?.setText(fileSizeNum)
                    }

                    tvCleaningApp?.text=(StringDecoder.decode("") + data.currentAppName)
                    tvClean?.text=(StringDecoder.decode(""))
                    tvClean?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvClean?.setBackgroundResource(R.drawable.btn_click_to_clean_fish)
                    tvCleaningApp?.visibility = View.VISIBLE
                    tvCleanTitle?.visibility = View.VISIBLE
                    tvCleanTitleTip?.visibility = View.VISIBLE
                    scanLottieView?.setVisibility(View.VISIBLE)
                    scanLottieView?.setClickable(false)
                    tvCleaningApp?.visibility = View.VISIBLE
                    scanLottieView?.visibility = View.VISIBLE
                }
                // State 2 takes the title and tip from the fileSizeUnit pair, leaves both
                // unchanged when the pair is null, and makes the animation clickable again.
                2 -> {
                    scanLottieView?.visibility=(View.VISIBLE)
                    ivFinishBg?.visibility=(View.GONE)
                    tvCleanComplete?.visibility=(View.GONE)
                    if (data.fileSizeUnit != null) {
                        tvCleanTitle?.setText(data.fileSizeUnit?.first)
                        tvCleanTitleTip?.setText(data.fileSizeUnit?.second)
                    }

                    tvCleanTitle?.visibility=(View.VISIBLE)
                    tvCleanTitleTip?.visibility=(View.VISIBLE)
                    val junkCleanFinishTip = StringDecoder.decode("")
                    val builder = SpannableStringBuilder(junkCleanFinishTip)
                    tvCleaningApp?.setText(builder)
                    tvClean?.text=(StringDecoder.decode(""))
                    tvClean?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvClean?.setBackgroundResource(R.drawable.btn_scan_again_fish)
                    tvCleaningApp?.visibility=(View.VISIBLE)
                    scanLottieView?.setClickable(true)
                }
                else -> {
                    // Any state other than 1 or 2, including 3, hides the size texts and shows the
                    // finish views. It also hides the animation while keeping it clickable.
                    tvClean?.visibility=(View.VISIBLE)
                    tvClean?.text=(StringDecoder.decode(""))
                    tvCleaningApp?.visibility=(View.GONE)
                    tvCleanTitle?.visibility=(View.GONE)
                    tvCleanTitleTip?.visibility=(View.GONE)
                    ivFinishBg?.visibility=(View.VISIBLE)
                    tvCleanComplete?.visibility=(View.VISIBLE)
                    tvClean?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvClean?.setBackgroundResource(R.drawable.btn_click_to_clean_fish)
                    scanLottieView?.visibility=(View.INVISIBLE)
                    scanLottieView?.isClickable=(true)

                    // 设置状态栏颜色
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Lays the content under a transparent status bar, the same setup
                        // initModuleView performs.
                        val window: Window? = getActivity()?.getWindow()
                        val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        val decorView: View? = window?.getDecorView()
                        decorView?.setSystemUiVisibility(option)
                        window?.setStatusBarColor(Color.TRANSPARENT)
                    }
                    // Forced to true, so the finish animation loads even on the first emission or
                    // when this state repeats.
                    isStateUpate = true
                }
            }
            if (isStateUpate) {
                // 状态发送改变，动画也要改变
                scanLottieView?.cancelAnimation()
                // The asset depends only on whether the state is 1, 2 or anything else, matching
                // the branches above; cancelAnimation has already stopped the old one before
                // setAnimation swaps it.
                val lottieAsset = when (data.state) {
                    1 -> {
                        StringDecoder.decode("")
                    }
                    2 -> {
                        StringDecoder.decode("")
                    }
                    else -> {
                        StringDecoder.decode("")
                    }
                }
                scanLottieView?.setAnimation(lottieAsset)
                scanLottieView?.playAnimation()
            }
            // Stored last, so the comparison above always sees the previous emission.
            mHomeTopScanData = data
        })
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The animation reaches this branch because its listener calls tvClean.performClick.
        val isClickClean: Boolean = v?.id == R.id.view_click_clean || v?.id == R.id.tv_clean
        val isClickMe: Boolean = v?.id == R.id.tv_me || v?.id == R.id.img_me
        if (isClickClean) {
            requestPermission()
        } else if (isClickMe) {
            // The click event is recorded only when AppFlagStore reports that reporting is on;
            // navigation happens either way.
            if (AppFlagStore.isReportEnabled()) {
                AppEventTracker.trackClick(StringDecoder.decode(""))
            }
            ArouterNavigator.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation()
        } else if (v?.id == R.id.ll_virus) {
            // This target is built from a parsed Uri rather than a plain path string.
            ArouterNavigator.getInstance()
                    .build(Uri.parse(StringDecoder.decode("")))
                    .navigation()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Inflates the header without a parent, then binds views before initData, so the observer's
     * first callback can update them.
     */
    override fun headView(): View? {
        val view: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_module_head, null, false)
        initModuleView(view)
        initData()
        updateData()
        return view
    }

    override fun footView(): View? {
        // The superclass result is discarded, and a fresh foot layout is returned instead.
        super.footView()
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_module_foot, null, false)
    }

    override fun overlayItemDecoration(offset: Int) {
        // 空实现
    }

    /**
     * 检测权限
     */
    private fun requestPermission() {
        // With a count of 0 to 2, permissions are requested and clickClean runs on completion.
        // With 3 or more, clickClean runs at once and the method returns before incrementing, so
        // the count stays at 3.
        val requestCount: Int = AppFlagStore.getRequestCount()
        if (requestCount >= 3) {
            clickClean()
            return
        }
        // When isHonor is true, a count of 1 or 2 also skips the permission request and goes
        // straight to clickClean.
        if (isHonor && requestCount >= 1) {
            clickClean()
        } else {
            val permissionRequester = PermissionRequester(this)
            permissionRequester.requestEach(*mPermissions)
                .subscribe(object : io.reactivex.Observer<PermissionResult> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(permission: PermissionResult) {}
                    override fun onError(e: Throwable) {}
                    // clickClean runs only when the stream completes, whatever each result was;
                    // onError leaves it uncalled.
                    override fun onComplete() {
                        clickClean()
                    }
                })
        }
        // Runs right after subscribing, not in onComplete, so the count rises even while the
        // request is still pending.
        AppFlagStore.setRequestCount(requestCount + 1)
    }

    /**
     * True when Class.forName finds the named class at run time, false on any exception; it is
     * evaluated again on each access.
     */
    private val isHonor: Boolean
        private get() {
            var isImported: Boolean
            isImported = try {
                Class.forName(StringDecoder.decode(""))
                true
            } catch (exception: Exception) {
                false
            }
            return isImported
        }

    /**
     * 创建模块的fragment
     */
    fun newInstance(modularIdFormHomeModel: Int): CleanModuleFragment {
        // The id is stored as a string under the key that onCreateView reads back and converts
        // with toInt.
        val moduleAutoAdvertFragment = CleanModuleFragment()
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), modularIdFormHomeModel.toString())
        moduleAutoAdvertFragment.arguments = bundle
        return moduleAutoAdvertFragment
    }

    /**
     * 为当前[ModularFragment]设置自定义ViewModel
     */
    override fun initModel(): ModularViewModel {
        // Supplies the model on which requestData calls requestData with modularId.
        return CleanModuleModel()
    }

    override fun inflateLayout(): Int {
        return super.inflateLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 从arguments中获取模块id
        val idStr: String? = getArguments()?.getString(StringDecoder.decode(""))
        // A missing argument gives -1, while a non-numeric string makes toInt throw
        // NumberFormatException.
        modularId = idStr?.toInt() ?: -1
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initModuleView(view: View) {
        tvMe = view.findViewById(R.id.tv_me)
        imgMe = view.findViewById(R.id.img_me)
        tvClean = view.findViewById(R.id.tv_clean)
        scanLottieView = view.findViewById(R.id.lottie_view)
        tvCleanTitle = view.findViewById(R.id.tv_clean_title)
        tvCleaningApp =view.findViewById(R.id.tv_cleaning_app)
        ivFinishBg =view.findViewById(R.id.iv_finish_bg)
        tvCleanComplete =view.findViewById(R.id.tv_clean_complete)
        tvCleawnComplete =view.findViewById(R.id.tv_cleawn_complete)
        lottieViewBg =view.findViewById(R.id.lottie_view_bg)
        tvCleanTitle =view.findViewById(R.id.tv_clean_title)
        tvCleanTitleTip =view.findViewById(R.id.tv_clean_title_tip)
        tvCleaningApp =view.findViewById(R.id.tv_cleaning_app)
        cleanEndImg =view.findViewById(R.id.clean_end_img)

        // Sets mClickLottie, then forwards the tap through performClick, so the animation follows
        // the same onClick path as the button.
        scanLottieView?.setOnClickListener {
            mClickLottie = true
            tvClean?.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvClean?.setOnClickListener {
            onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvMe?.setOnClickListener {
            onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        imgMe?.setOnClickListener {
            onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window? = getActivity()?.getWindow()
            val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val decorView: View? = window?.getDecorView()
            decorView?.setSystemUiVisibility(option)
            window?.setStatusBarColor(Color.TRANSPARENT)
        }
    }


    /**
     * Records page events on every resume before the refresh check.
     */
    override fun onResume() {
        super.onResume()
        AppEventTracker.trackPage(StringDecoder.decode(""))
        AppEventTracker.trackPageEnter(StringDecoder.decode(""))
        if (!isFirstVisitPage) {
            // 不是第一次进入页面，每次可见时刷新数据
            if (homeFragmentViewModel != null) {
                homeFragmentViewModel?.refreshData()
            }
        }
        isFirstVisitPage = false
        updateData()
    }

    /**
     * modularId is -1 here until onCreateView has read the argument.
     */
    override fun requestData() {
        // 请求数据
        model?.requestData(modularId)
        updateData()
    }

    /**
     * Picks the event by comparing the button text with a decoded label, so the result follows
     * whichever observer branch last set that text.
     */
    private fun trackAppClickEvent() {
        val appText: String? = tvClean?.text.toString()
        if (StringDecoder.decode("") == appText) {
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "")
        } else {
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "")
        }
    }
}
