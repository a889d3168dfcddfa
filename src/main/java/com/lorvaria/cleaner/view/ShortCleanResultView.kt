/*
 * A FrameLayout that inflates the clean-result layout and shows either a freshly cleaned size or a
 * recent-clean line, hosts a news list fragment and loads a native ad into its ad container.
 * Callers set fileSize and lastCleanTime before refreshCleanResult, which picks between the two
 * displays. loadAd stores the activity, which the close button later finishes, and creates a
 * single AdWorker whose custom render factory draws every native ad with CleanResultFeedRender.
 * destroyAd releases that worker so a later loadAd can build a new one. The child views are looked
 * up once at construction, and the refresh code's non-null assertions rely on the layout providing
 * those ids.
 */
package com.lorvaria.cleaner.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lorvaria.base.view.DelayClickListener
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity
import com.quavafen.baidu.fragment.BaiduNewsListFragment
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppStatePrefs
import unnamed.AdClickHelper
import unnamed.CleanResultFeedRender
import unnamed.StringDecoder
import unnamed.SizeFormatter
import unnamed.TextViewHelper

class ShortCleanResultView : FrameLayout {

    /**
     * the memory clean size when last clean
     */
    var fileSize: Long = 0L

    /**
     * the time last clean
     */
    var lastCleanTime: Long = 0

    /**
     * Is it from one-key cleaning
     */
    var isOnekeyClean = false

    /**
     * 完成后操作
     */
    var operationAfterCompletion = 0

    private var cleanTipView: TextView? = null           // 清理完成提示
    private var cleanNumberView: TextView? = null        // 清理数字
    private var recentTipView: TextView? = null          // 最近清理
    private var cleanUnitView: TextView? = null          // 单位
    private var recentCleanView: TextView? = null        // 最近清理显示
    private var adIconView: ImageView? = null            // 广告图标
    private var adImageView: ImageView? = null           // 广告图
    private var adTextView: TextView? = null             // 广告文字
    private var adTitleView: TextView? = null            // 广告标题
    private var adSourceView: ImageView? = null          // 广告来源logo
    /**
     * Set by loadAd; until then, or if a caller assigns it directly, the close button has no
     * activity to finish and does nothing.
     */
    var activity: Activity? = null    // acitivity
    private var adLayout: RelativeLayout? = null         // 广告
    private var adButtonView: TextView? = null           // 广告按钮
    private var oldLayout: ConstraintLayout? = null
    private var adSpecialLayout: LinearLayout? = null

    /**
     * Non-null from loadAd until destroyAd, and used by loadAd to avoid creating a second worker
     * while one exists.
     */
    private var adWorker: AdWorker? = null

    /**
     * Every constructor ends in init, so the views are inflated however the view is created, from
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        inflateViews()
    }

    /**
     * 载入界面
     */
    private fun inflateViews() {
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // inside apply search the inflated content.
        View.inflate(context, R.layout.layout_short_video_clean_result, this)
            ?.apply {
                cleanTipView = findViewById(R.id.tv_clean_tip)
                cleanNumberView = findViewById<TextView>(R.id.tv_clean_number)
                    .apply { TextViewHelper.applyNumberStyle(this) }
                cleanUnitView = findViewById(R.id.tv_clean_unit)
                recentTipView = findViewById(R.id.tv_clean_recent_tip)
                recentCleanView = findViewById(R.id.tv_clean_recent)
                adIconView = findViewById(R.id.ad_icon_iv)
                adImageView = findViewById(R.id.ad_image_iv)
                adTextView = findViewById(R.id.ad_text_tv)
                adTitleView = findViewById<TextView>(R.id.ad_title_tv)
                    .apply { TextViewHelper.applyTitleStyle(this) }
                adSourceView = findViewById(R.id.iv_ad_source)
                adLayout = findViewById(R.id.ad_layout)
                adButtonView = findViewById<TextView?>(R.id.ad_btn)
                    .apply {
                        // The ad button does not act on its own; it forwards the click to
                        // AdClickHelper with the ad container, so it affects whatever ad is
                        // rendered there.
                        this?.setOnClickListener(object : DelayClickListener() {
                            override fun onDelayClick(v: View) {
                                AdClickHelper.clickAd(adLayout)
                            }
                        })
                    }

                adSpecialLayout = findViewById(R.id.ad_special_layout)
                oldLayout = findViewById(R.id.ctl_old)

                findViewById<View>(R.id.btn_close)
                    .setOnClickListener(object : DelayClickListener() {
                        // Finishes the activity stored by loadAd; the null-safe call makes close a
                        // no-op before loadAd.
                        override fun onDelayClick(view: View) {
                            activity?.finish()
                        }
                    })
            }
    }

    /**
     * 添加新闻界面
     */
    fun addNewsFragment(fragmentManager: FragmentManager) {
        // Adds a new fragment into the layout_news container on each call, so calling twice adds
        // two fragments; commitAllowingStateLoss avoids an exception if state was already saved,
        // at the risk of the add being lost on restore.
        fragmentManager
            .beginTransaction()
            .add(R.id.layout_news, BaiduNewsListFragment(), StringDecoder.decode(""))
            .commitAllowingStateLoss()
    }

    /**
     * 刷新清理结果
     */
    fun refreshCleanResult() {
        // Runs on every refresh, so refreshing twice with the same positive fileSize records that
        // size twice.
        if (fileSize > 0L) {
            AppStatePrefs.recordCleanedSize(fileSize)
        }

        // The recent-clean line shows when nothing was cleaned or when an earlier clean time is
        // known; the large number and unit show only for fileSize > 0 with lastCleanTime <= 0. For
        // example, fileSize 0 yields a fixed text, while fileSize 5000 with lastCleanTime 0 takes
        // the else branch.
        if (fileSize <= 0L || lastCleanTime > 0L) {
            recentTipView!!.visibility = View.VISIBLE
            recentCleanView!!.visibility = View.VISIBLE
            if (fileSize > 0L) {
                val sizeFormatter = SizeFormatter.formatSize(fileSize, 1)
                val lastCleanString = if (lastCleanTime > 0L) {
                    // Whole seconds since the last clean; above 60 it splits into minutes and
                    // leftover seconds, so 125 gives "2" then "5" plus a suffix, while exactly 60
                    // stays in the seconds branch.
                    var timeGapInSeconds = (System.currentTimeMillis() - lastCleanTime) / 1000
                    var timeGap = if (timeGapInSeconds > 60) {
                        "${timeGapInSeconds / 60}" +
                                (if (timeGapInSeconds % 60 != 0L) "${timeGapInSeconds % 60}${StringDecoder.decode("")}" else StringDecoder.decode(""))
                    } else {
                        "${timeGapInSeconds}${StringDecoder.decode("")}"
                    }
                    "$timeGap"
                } else {
                    ""
                }
                // Joins the time-gap text, a separator, and the formatted number and unit, which
                // formatSize returns at indexes 0 and 1.
                recentCleanView!!.text = lastCleanString + StringDecoder.decode("") + sizeFormatter[0] + sizeFormatter[1]
            } else {
                recentCleanView!!.text = StringDecoder.decode("")
            }
        } else {
            cleanTipView!!.visibility = View.VISIBLE
            cleanNumberView!!.visibility = View.VISIBLE
            cleanUnitView!!.visibility = View.VISIBLE
            val sizeFormatter = SizeFormatter.formatSize(fileSize, 1)
            // Index 0 holds the number and index 1 the unit, each written to its own view.
            cleanNumberView!!.text = sizeFormatter[0]
            cleanUnitView!!.text = sizeFormatter[1]
        }

        afterRefresh()
    }

    /**
     * 刷新完毕后
     */
    private fun afterRefresh() {
    }

    // ========================    广告相关     ==========================

    /**
     * 加载广告
     */
    fun loadAd(activity: Activity) {
        this.activity = activity
        if (adWorker == null) {
            // The ad renders into adLayout, and the factory routes every native ad through
            // createAdRender.
            val params = AdWorkerParams().apply {
                bannerContainer = adLayout
                setCusStyleRenderFactory { index, context, parent, nativeAd -> createAdRender(index, context, parent, nativeAd) }
            }
            val request = SceneAdRequest(StringDecoder.decode(""))

            // The load listener receives both the activity and this view; load runs only when a
            // new worker is created.
            adWorker = AdWorker(activity, request, params, AdLoadListener(activity, this))
            adWorker!!.load()
        }
    }

    /**
     * 销毁广告
     */
    fun destroyAd() {
        // Clearing the field after destroy lets the next loadAd build a fresh worker.
        adWorker?.let {
            it.destroy()
            adWorker = null
        }
    }

    /**
     * 创建广告渲染
     */
    private fun createAdRender(index: Int, context: Context, parent: ViewGroup, ad: NativeAd<*>): INativeAdRender? {
        // Ignores index and ad and returns a new CleanResultFeedRender bound to the given parent
        // each time.
        return CleanResultFeedRender(context, parent)
    }

    /**
     * 打开结果页面
     */
    fun openResultPage() {
        ResultPageActivity.start(3, "", StringDecoder.decode(""))
        afterRefresh()
    }

    fun release() {
    }
}
