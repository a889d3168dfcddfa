/*
 * Builds and refreshes the data behind a home screen: a top scan card, a list of middle feature
 * items and a list of bottom tool items, each published through MutableLiveData. The init block
 * fills all three once. refreshData later re-derives each item's message, icon, cleanable flag or
 * button state from last-action timestamps, using isDirty with a 30-minute or 10-minute window.
 * The top card is driven by generateRandomJunk, which starts a memory scan and a 100 ms Timer
 * running PackageScanTask. That task walks the installed packages, mutates one shared
 * HomeTopScanData and finishes once the walk and the memory result are both done.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Activity
import android.content.pm.PackageInfo
import unnamed.ColorStrings as Color
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.HomeCleanViewState
import com.lorvaria.cleaner.utils.SpanUtil
import com.quavafen.base_clean.core.CleanEngine
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.AppStatePrefs
import unnamed.AppListProvider
import unnamed.CleanStateChecker
import unnamed.CleanTimeStore
import unnamed.DensityHelper
import unnamed.FileScanner
import unnamed.ByteSizeFormatter
import unnamed.LogReporter
import unnamed.MainThreadRunner
import unnamed.PermissionManager
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.TimeChecker

class HomeFragmentViewModel() : ViewModel() {
    /**
     * Set true by PackageScanTask on each step that has not finished yet, and false when it
     * finishes. While true, refreshTopData only logs and does nothing else.
     */
    internal var isJunkScanning = false

    /**
     * Volatile so that a write made on whatever thread runs the scanMemory callback is seen by the
     * next generateRandomJunk check. It stays true from the start of a memory scan until its
     * callback, so only one memory scan runs at a time.
     */
    @Volatile
    var isScan = false

    /**
     * Null until the first scanMemory callback stores the formatted used memory. PackageScanTask
     * refuses to finish while it is null, and copies it into fileSizeUnit when it does finish.
     */
    var memory: Pair<String, String>? = null
    var current = MutableLiveData<String>()
    /**
     * Items in these lists are mutated in place by the refresh methods, and the same list is
     * posted again so observers are notified.
     */
    var middleFeaturesList = MutableLiveData<List<HomeMiddleFeatureItem>>()
    var bottomToolsList = MutableLiveData<List<HomeToolsItem>>()
    var topScanData = MutableLiveData<HomeTopScanData>()

    /**
     * Shared with PackageScanTask, which draws the per-step size increments from it.
     */
    internal var mRandom = Random()

    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * Delegates to the primary constructor, so the init block has already built all three data
     * sets before this assignment runs. Code reached from init therefore never sees activity or
     * fragment set.
     */
    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    @Suppress("unused")
    constructor(fragment: HomeFragmentEx) : this() {
        this.fragment = fragment
    }

    constructor(fragment: CleanModuleFragment) : this() {
        this.fragment = fragment
    }

    /**
     * postValue delivers values later on the main thread, so right after construction every
     * LiveData.value may still be null. initTopData can already start a memory scan and a Timer at
     * this point.
     */
    init {
        initTopData()
        initMiddleData()
        initBottomToolsData()
    }

    /**
     * 异步刷新视频大小
     */
    private fun asyncRefreshVideoSize(item: HomeMiddleFeatureItem, fragment: Fragment) {
        PermissionManager.checkPermissions(fragment) { code ->
            when (code) {
                1 -> {
                    CleanStateChecker.queryCleanState { viewState ->
                        when (viewState) {
                            HomeCleanViewState.NORMAL -> {
                                item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            }
                            HomeCleanViewState.CLEAN -> {
                                // 计算视频大小
                                val totalSize = FileScanner.getTotalSize()
                                val msg = String.format(
                                    StringDecoder.decode(""),
                                    totalSize
                                )
                                @Suppress("DEPRECATION")
                                item.msg = Html.fromHtml(msg)
                            }
                            else -> {

                            }
                        }
                    }
                }
                2 -> {
                    item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                }
            }
        }
    }

    /**
     * Publishes toolA and toolB first, then fills in the rest from MainThreadRunner. toolD and
     * toolE are added to the already-posted list without another postValue. They therefore reach
     * observers only through a later post of the same list, such as the one in
     * refreshBottomToolsData.
     */
    private fun initBottomToolsData() {
        val list = arrayListOf<HomeToolsItem>()
        // refreshBottomToolsData and postUnlockResult find this item by routerUri.toString().
        // buttonState starts at 2, the value they also set when the related timestamp is stale.
        val toolA = HomeToolsItem(
            title = StringDecoder.decode(""),
            msgSpannable = SpanUtil.create().appendColor(
                StringDecoder.decode(""),
                Color.parseColor(StringDecoder.decode(""))
            )
                .append(StringDecoder.decode(""))
                .build(),
            icon = R.drawable.ic_easy_accelerate_guard_wechat,
            buttonText = StringDecoder.decode(""),
            buttonState = 2,
            routerUri = Uri.parse(StringDecoder.decode("")),
        )
        list.add(toolA)

        val toolB = HomeToolsItem(
            title = StringDecoder.decode(""),
            msgSpannable = SpanUtil.create()
                .append(StringDecoder.decode(""))
                .appendColor(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
                .build(),
            icon = R.drawable.ic_system_file,
            buttonText = StringDecoder.decode(""),
            buttonState = 2,
            routerUri = Uri.parse(StringDecoder.decode("")),
        )
        list.add(toolB)

        SpanUtil.create().append(StringDecoder.decode(""))
            .appendHighlight(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        // The list instance posted here is the same one the main-thread block below appends to.
        bottomToolsList.postValue(list)

        // 异步刷新个数
        val text = SpanUtil.create().append(
            AppListProvider.get(CommonApp.getInstance().getContext()).getInstalledPackages().size.toString() + StringDecoder.decode("")
        )
            .appendHighlight(
                "${AppListProvider.get(CommonApp.getInstance().getContext()).getInstalledPackages().size}" + "", Color.parseColor(StringDecoder.decode(""))
            )
        // Swaps toolB's message, in place, for the builder made above. That builder puts the
        // installed-package count in front of a highlighted copy of the same count. The count is
        // read twice from AppListProvider, so both copies come from separate calls.
        MainThreadRunner.post {
            toolB.msgSpannable = text.build()
            @Suppress("DEPRECATION")
            val msg = Html.fromHtml(String.format(StringDecoder.decode("")))
            val toolD = HomeToolsItem(
                title = StringDecoder.decode(""),
                msgSpannable = msg,
                icon = R.drawable.ic_temperature,
                buttonText = StringDecoder.decode(""),
                buttonState = 2,
                routerUri = Uri.parse(StringDecoder.decode(""))
            )
            list.add(toolD)

            val toolE = HomeToolsItem(
                title = StringDecoder.decode(""),
                msgSpannable = SpanUtil.create().append(StringDecoder.decode("")).build(),
                icon = R.drawable.ic_battery,
                buttonText = StringDecoder.decode(""),
                buttonState = 2,
                routerUri = Uri.parse(StringDecoder.decode(""))
            )
            list.add(toolE)
        }
    }

    /**
     * Builds the middle items in a fixed order: memory boost, then the virus check, then power
     * saving. Each item gets either a cleanable variant or a blue-icon, cleanable = false variant.
     */
    private fun initMiddleData() {
        // 生成[8, 15]随机数字
        val result = mRandom.nextFloat() * 7 + 8
        val netWorkMenuName = String.format(StringDecoder.decode(""), result)

        val list = arrayListOf<HomeMiddleFeatureItem>()
        // 内存加速
        if (isHadBoost()) {
            // Reached when isHadBoost reports a boost on the same day within the last 30 minutes.
            val item = HomeMiddleFeatureItem(
                title = StringDecoder.decode(""),
                msg = SpannableStringBuilder(StringDecoder.decode("")),
                icon = R.drawable.ic_easy_accelerate_blue,
                routerPath = StringDecoder.decode(""),
                cleanable = false
            )
            list.add(item)
        } else {
            // The integer part is 50 to 400 and the decimal part is 10 to 29, so the decimal
            // always has two digits. For example, 123 and 17 give "123.17" followed by the decoded
            // suffix.
            val integerPart = "${(50..400).random()}"
            val decimalPart = "${(10..29).random()}"
            val progress = "${integerPart}.${decimalPart}${StringDecoder.decode("")}"
            val spannable = SpannableStringBuilder(progress)

            spannable.setSpan(
                AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                0, integerPart.length + decimalPart.length + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannable.setSpan(
                AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                integerPart.length + decimalPart.length + 1, progress.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                0,
                progress.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // In SpanUtils, each setForegroundColor applies to the text appended just before it.
            // The fixed text and the random 10–30 percentage therefore get their own colours.
            val msg = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append("${(10..30).random()}%")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
            // This memory-boost item carries the percentage message built just above.
            val item = HomeMiddleFeatureItem(
                title = StringDecoder.decode(""),
                msg = msg,
                icon = R.drawable.ic_easy_accelerate,
                routerPath = StringDecoder.decode(""),
                cleanable = true
            )
            list.add(item)
        }

        // Stale when no virus check time is recorded (0) or the last one is more than 30 minutes
        // old.
        if (isDirty(CleanTimeStore.getInstance().getLastVirusTime(), TIME_INTERVAL_MILLS)) {
            val item = HomeMiddleFeatureItem(
                title = StringDecoder.decode(""),
                msg = Html.fromHtml(
                    String.format(StringDecoder.decode(""), StringDecoder.decode(""))
                ),
                icon = R.drawable.ic_easy_accelerate_guard_virus,
                routerPath = StringDecoder.decode(""),
                cleanable = true
            )
            list.add(item)
        } else {
            val item = HomeMiddleFeatureItem(
                title = StringDecoder.decode(""),
                msg = SpannableStringBuilder(StringDecoder.decode("")),
                icon = R.drawable.ic_easy_accelerate_guard_virus_blue,
                routerPath = StringDecoder.decode(""),
                cleanable = false
            )
            list.add(item)
        }

        // 续航加速
        if (TimeChecker.isSameDay(CleanTimeStore.getInstance().getLastPowerTime(), System.currentTimeMillis())) {
            // On the same day as the last power action, the 30-minute staleness test picks the
            // variant. On any other day, the cleanable variant in the else branch is always used.
            if (isDirty(CleanTimeStore.getInstance().getLastPowerTime(), TIME_INTERVAL_MILLS)) {
                val msg = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append("${(10..30).random()}%")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .create()
                val item = HomeMiddleFeatureItem(
                    title = StringDecoder.decode(""),
                    msg = msg,
                    icon = R.drawable.ic_power_saving,
                    routerPath = StringDecoder.decode(""),
                    cleanable = true
                )
                list.add(item)
            } else {
                val item = HomeMiddleFeatureItem(
                    title = StringDecoder.decode(""),
                    msg = SpannableStringBuilder(StringDecoder.decode("")),
                    icon = R.drawable.ic_power_saving_blue,
                    routerPath = StringDecoder.decode(""),
                    cleanable = false
                )
                list.add(item)
            }
        } else {
            val msg = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append("${(10..30).random()}%")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
            val item = HomeMiddleFeatureItem(
                title = StringDecoder.decode(""),
                msg = msg,
                icon = R.drawable.ic_power_saving,
                routerPath = StringDecoder.decode(""),
                cleanable = true
            )
            list.add(item)
        }
        // Posted once. refreshMiddleData later edits these items in place by matching routerPath.
        middleFeaturesList.postValue(list)
    }

    /**
     * Posts a state-1 placeholder and then runs refreshTopData. Because postValue has not been
     * delivered yet, topScanData.value is still null there. The state == 2 early return cannot
     * match during construction.
     */
    private fun initTopData() {
        val topScanData = HomeTopScanData(
            fileSize = 0,
            state = 1,
            currentAppName = "",
            fileSizeText = StringDecoder.decode(""),
            fileSizeUnit = null
        )
        this.topScanData.postValue(topScanData)
        refreshTopData()
    }

    companion object {
        /**
         * 1000 × 60 × 30 = 1,800,000 ms. MINUTE_30 below equals the same value.
         */
        private const val TIME_INTERVAL_MILLS = 1000 * 60 * 30L
        const val MINUTE_10 = 1000 * 60 * 10L
        const val MINUTE_30 = MINUTE_10 * 3
    }


    /**
     * True only when the last boost falls on the same calendar day as now, per TimeChecker, and at
     * most 30 minutes ago. A boost 20 minutes ago gives true. A boost at 23:50 checked at 00:10
     * gives false, even though only 20 minutes passed.
     */
    private fun isHadBoost(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val lastRequestTime = AppStatePrefs.getLastBoostTime()
        return if (TimeChecker.isSameDay(lastRequestTime, currentTimeMillis)) {
            return currentTimeMillis - lastRequestTime <= TIME_INTERVAL_MILLS
        } else {
            false
        }
    }

    /**
     * 刷新底部配置状态
     */
    private fun refreshBottomToolsData() {
        // Returns without change if the list has not been delivered yet. Items are matched by
        // router URI string, and an item whose tool is not enabled keeps its current button state
        // and text.
        val value = bottomToolsList.value ?: return
        value.forEach { data ->
            when (data.routerUri.toString()) {
                StringDecoder.decode("") -> {
                    if (CommonSettingConfig.getInstance().isToolAEnabled()) {
                        // Button state 2 when the tools-check time is missing or older than 30
                        // minutes, 3 otherwise.
                        if (isDirty(CleanTimeStore.getInstance().getLastToolsCheckTime(), TIME_INTERVAL_MILLS)) {
                            data.buttonState = 2
                        } else {
                            data.buttonState = 3
                            data.buttonText = StringDecoder.decode("")
                        }
                    }
                }
                StringDecoder.decode("") -> {
                    if (CommonSettingConfig.getInstance().isToolAEnabled()) {
                        if (isDirty(CleanTimeStore.getInstance().getLastToolsCheckTime(), TIME_INTERVAL_MILLS)) {
                            data.buttonState = 2
                        } else {
                            data.buttonState = 3
                            data.buttonText = StringDecoder.decode("")
                        }
                    }
                }
                StringDecoder.decode("") -> {
                    if (CommonSettingConfig.getInstance().isToolCEnabled()) {
                        // This branch uses the last acceleration time rather than the tools-check
                        // time, and sets the button text in both outcomes.
                        if (isDirty(CleanTimeStore.getInstance().getLastAccelTime(), TIME_INTERVAL_MILLS)) {
                            data.buttonState = 2
                            data.buttonText = StringDecoder.decode("")
                        } else {
                            data.buttonState = 3
                            data.buttonText = StringDecoder.decode("")
                        }

                    }
                }
            }
        }
        // Re-posts the same list instance so observers notice the in-place edits.
        bottomToolsList.postValue(value)
    }

    /**
     * 升级配置后的按钮状态更新
     */
    fun postUnlockResult(routerPath: String) {
        // Only the first item whose router URI string equals routerPath is updated, and the loop
        // stops there. For two particular paths it also sets the button text and persists an
        // enabled flag in CommonSettingConfig. The list is posted again even when nothing matched.
        val value = bottomToolsList.value ?: return
        for (data in value) {
            if (data.routerUri.toString() == routerPath) {
                data.buttonState = 2
                if (routerPath == StringDecoder.decode("")) {
                    data.buttonText = StringDecoder.decode("")
                    CommonSettingConfig.getInstance().setToolAEnabled(true)
                } else if (routerPath == StringDecoder.decode("")) {
                    data.buttonText = StringDecoder.decode("")
                    CommonSettingConfig.getInstance().setToolBEnabled(true)
                }
                break
            }
        }
        bottomToolsList.postValue(value)
    }

    /**
     * 刷新网格数据等等
     */
    private fun refreshMiddleData() {
        // Matches each item by routerPath. An item whose path matches no branch keeps its previous
        // message, icon and cleanable flag.
        val value = middleFeaturesList.value ?: return
        value.forEach { data ->
            when (data.routerPath) {
                StringDecoder.decode("") -> {
                    if (isDirty(CleanTimeStore.getInstance().getLastWechatCleanTime(), TIME_INTERVAL_MILLS)) {
                        // toInt truncates, so the result is 8 to 14. For example, nextFloat 0.99
                        // gives 14.93, which becomes "14".
                        val result = (mRandom.nextFloat() * 7 + 8).toInt().toString()
                        val netWorkMenuName = String.format(StringDecoder.decode(""), result)
                        data.msg = Html.fromHtml(netWorkMenuName)
                        data.cleanable = true
                        data.icon = R.drawable.ic_easy_accelerate_guard_wechat
                    } else {
                        data.msg = SpannableStringBuilder(StringDecoder.decode(""))
                        data.cleanable = false
                        data.icon = R.drawable.ic_easy_accelerate_guard_wechat_blue
                    }

                }
                StringDecoder.decode("") -> {
                    // 安全卫士
                    if (isDirty(CleanTimeStore.getInstance().getLastVirusTime(), TIME_INTERVAL_MILLS)) {
                        val msg = String.format(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        @Suppress("DEPRECATION")
                        data.msg = Html.fromHtml(msg)
                        data.cleanable = true
                        data.icon = R.drawable.ic_easy_accelerate_guard_virus
                    } else {
                        data.msg = SpannableStringBuilder(StringDecoder.decode(""))
                        data.cleanable = false
                        data.icon = R.drawable.ic_easy_accelerate_guard_virus_blue
                    }
                }
                StringDecoder.decode("") -> {
                    // 内存加速
                    if (isHadBoost()) {
                        data.msg = SpannableStringBuilder(StringDecoder.decode(""))
                        data.cleanable = false
                        data.icon = R.drawable.ic_easy_accelerate_blue
                    } else {
                        // Builds a random figure such as "123.17" plus a suffix. The first size
                        // span covers integer digits, dot and decimals: 3 + 2 + 1 = 6 characters,
                        // indices 0 to 6. The second covers from 6 to the end.
                        val integerPart = "${(50..400).random()}"
                        val decimalPart = "${(10..29).random()}"
                        val progress = "${integerPart}.${decimalPart}${StringDecoder.decode("")}"
                        val spannable = SpannableStringBuilder(progress)

                        spannable.setSpan(
                            AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                            0, integerPart.length + decimalPart.length + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        spannable.setSpan(
                            AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                            integerPart.length + decimalPart.length + 1, progress.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        // The colour span covers the whole string. Its exclusive start and
                        // inclusive end decide whether text inserted at either edge inherits the
                        // colour.
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                            0,
                            progress.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        data.msg = spannable
                        data.cleanable = true
                        data.icon = R.drawable.ic_easy_accelerate
                    }
                }
                StringDecoder.decode("") -> {
                    // 节电省电
                    if (isDirty(CleanTimeStore.getInstance().getLastToolsCheckTime(), TIME_INTERVAL_MILLS)) {
                        // Uses the tools-check time and a fixed 27 as the format argument.
                        data.msg = Html.fromHtml(String.format(StringDecoder.decode(""),
                            27, StringDecoder.decode("")))
                        data.icon = R.drawable.ic_power_saving
                        data.cleanable = true
                    } else {
                        data.msg = SpannableStringBuilder(StringDecoder.decode(""))
                        data.icon = R.drawable.ic_power_saving_blue
                        data.cleanable = false
                    }
                }
            }
        }
        middleFeaturesList.postValue(value)
    }

    /**
     * 刷新顶部数据
     */
    private fun refreshTopData() {
        // Does nothing but log while a package walk is running.
        if (!isJunkScanning) {
            // A stale scan time (never recorded, or more than 10 minutes old) with the card
            // already in state 2 leaves the card alone. This test must come before the next one,
            // which uses the same staleness condition.
            if (isDirty(CleanTimeStore.getInstance().getLastJunkScanTime(), MINUTE_10)
                && topScanData.value?.state == 2
            ) {
                LogReporter.log(StringDecoder.decode(""))
                return
            }
            if (isDirty(CleanTimeStore.getInstance().getLastJunkScanTime(), MINUTE_10)) {
                generateRandomJunk()
            } else {
                // The scan is recent, so the card shows state 3 with zero size.
                val topScanData = HomeTopScanData(
                    fileSize = 0L,
                    state = 3,
                    currentAppName = "",
                    fileSizeText = "",
                    fileSizeUnit = null
                )

                this@HomeFragmentViewModel.topScanData.postValue(topScanData)
            }

        } else {
            LogReporter.log(StringDecoder.decode(""))
        }
    }

    /**
     * 生成随机的垃圾数据
     */
    fun generateRandomJunk() {
        // 内存扫描
        if (!isScan) {
            // Set before the scan starts so a second call skips the memory scan until the callback
            // clears it. The package walk below starts on every call regardless.
            isScan = true
            CleanEngine.scanMemory(CommonApp.getInstance().getContext(),
                { usedMemory: Long, _: Boolean ->
                    memory = ByteSizeFormatter.formatBytesParts(usedMemory)
                    isScan = false
                    LogUtils.d(StringDecoder.decode("") + memory + StringDecoder.decode("") + isScan)
                }, null)
        }
        val packages = AppListProvider.get(CommonApp.getInstance().getContext()).getInstalledPackages()
        // The walk starts at a random index in [0, size/2]. With 40 packages, nextInt(21) gives 0
        // to 20.
        var random = mRandom.nextInt(packages.size / 2 + 1)
        val topScanData = HomeTopScanData(
            fileSize = 0L,
            state = 1,
            currentAppName = "",
            fileSizeText = "",
            fileSizeUnit = null
        )

        // A new Timer whose task first runs after 100 ms and then every 100 ms, until the task
        // cancels itself.
        Timer().schedule(PackageScanTask(random, packages, this, topScanData), 100, 100)
    }

    /**
     * 是否需要刷新
     */
    fun isDirty(visitTime: Long, refreshTime: Long): Boolean {
        // True for 0, meaning never recorded, or when the elapsed time is strictly greater than
        // refreshTime. With refreshTime 600,000, exactly 600,000 ms elapsed gives false.
        return visitTime == 0L || System.currentTimeMillis() - visitTime > refreshTime
    }

    /**
     * 扫描任务
     */
    class PackageScanTask(private var index: Int, private val packages: List<PackageInfo>, val model: HomeFragmentViewModel, private val topData: HomeTopScanData) : TimerTask() {
        /**
         * Each tick either advances the walk or finishes it. Finishing needs both the last index
         * reached and model.memory set, so a slow memory scan keeps the task ticking at the last
         * index.
         */
        override fun run() {
            if (index >= packages.size - 1 && model.memory != null) {
                cancel()
                // A fresh object is posted at the end. State is 2 if the junk scan time is still
                // stale, 3 otherwise, and fileSizeUnit carries the memory result.
                val topScanData = HomeTopScanData(
                    fileSize = topData.fileSize,
                    state = if (model.isDirty(CleanTimeStore.getInstance().getLastJunkScanTime(), MINUTE_10)) {
                        2
                    } else {
                        3
                    },
                    currentAppName = "",
                    fileSizeText = topData.fileSizeText,
                    fileSizeUnit = model.memory
                )

                model.topScanData.postValue(topScanData)
                model.isJunkScanning = false
            } else {
                // topData is one shared object mutated here and posted again each tick. Observers
                // always receive the same instance.
                model.isJunkScanning = true
                topData.state = 1
                topData.currentAppName = AppUtils.getAppName(packages[index].packageName)
                if (model.isDirty(CleanTimeStore.getInstance().getLastJunkScanTime(), MINUTE_10)) {
                    // Adds a value in [200, 600) to the running size and truncates. From 0 with
                    // nextFloat 0.25, this gives 0.25 × 400 + 200 = 300.
                    topData.fileSize = (topData.fileSize + (model.mRandom.nextFloat() * 400 + 200)).toLong()
                    topData.fileSizeText = SizeFormatter.format(topData.fileSize)
                } else {
                    topData.fileSize = 0L
                    topData.fileSizeText = StringDecoder.decode("")
                }
                // The index advances by one per tick and then stays at the last index, so later
                // ticks keep showing that package's name.
                if (index < packages.size - 1) {
                    index++
                } else {
                    index = packages.size - 1
                }
                model.topScanData.postValue(topData)
            }
        }
    }

    /**
     * Runs the middle and bottom refreshes before the top one. The list refreshes return early if
     * their LiveData has no value yet, and the top refresh may start a new scan.
     */
    fun refreshData() {
        refreshMiddleData()
        refreshBottomToolsData()
        refreshTopData()
    }
}
