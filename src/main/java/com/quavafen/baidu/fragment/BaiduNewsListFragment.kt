package com.quavafen.baidu.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.lorvaria.base.base.fragment.LayoutBaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.baidu.R
import com.obraren.content.info.InfoData

/**
 * 百度资讯频道列表
 *
 */
class BaiduNewsListFragment : LayoutBaseFragment() {

    private var mAdapter: FragmentStateAdapter? = null
    private var mInfoLoader: List<InfoData>? = null

    private lateinit var mChannelPagerAdapter: ChannelPagerAdapter
    private lateinit var mediator: TabLayoutMediator

    private val mChannelNameList = arrayListOf("HOT", "热搜", "生活", "视频", "科技", "健康")
    private val mChannelIdList = arrayListOf("1", "5", "2", "3", "4", "6")
    private var mChannelFragments: MutableList<BaiduNewsContentFragment> = ArrayList()

    private var tabViews: ArrayList<TextView> = ArrayList()

    private var mPosition = 0

    private val activeColor = Color.parseColor("#FFFFFF")
    private val normalColor = Color.parseColor("#FFFFFF")

    private var isFirstLoad = true

    private var isShowStatusBar = true

    override fun layoutResID(): Int {
        return R.layout.fragment_baidu_news_list
    }

    companion object {

        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_NOT_SHOW_STATUS_BAR = "KEY_NOT_SHOW_STATUS_BAR"

        private const val TAG = "BaiduNewsListFragment"

        private const val normalSize = 14f

        /**
         * 创建实例
         *
         * @param type 类型
         *
         * @return BaiduNewsListFragment
         */
        @JvmStatic
        fun newInstance(type: String? = null, param: Boolean): BaiduNewsListFragment {
            val fragment = BaiduNewsListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            bundle.putBoolean(KEY_NOT_SHOW_STATUS_BAR, param)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyFetchData() {
        super.lazyFetchData()
        addStatusBarHeight()
        initChannelFragments()
        initRecycleView()
        initTabMediator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isShowStatusBar = arguments?.getBoolean(KEY_NOT_SHOW_STATUS_BAR) ?: true
    }


    /**
     * 显示状态栏，并给 tab_layout 加上状态栏高度的上边距
     */
    private fun addStatusBarHeight() {
        if (isShowStatusBar) {
            activity?.let {
                BarUtils.setStatusBarVisibility(it, true)
                BarUtils.setStatusBarLightMode(it, false)
            }
            view?.findViewById<TabLayout>(R.id.tab_layout)!!.post(Runnable {
                val statusHeight: Int = BarUtils.getStatusBarHeight()
                val tab_layout_params: ViewGroup.MarginLayoutParams =
                    view?.findViewById<TabLayout>(R.id.tab_layout)!!.layoutParams as ViewGroup.MarginLayoutParams
                tab_layout_params.topMargin = statusHeight
                view?.findViewById<TabLayout>(R.id.tab_layout)!!.layoutParams = tab_layout_params
            })
        }
    }

    private fun initChannelFragments() {
        for (channelId in mChannelIdList) {
            val contentFragment = BaiduNewsContentFragment.createInstance(
                type = channelId)
            mChannelFragments.add(contentFragment)
        }
    }

    /**
     * 初始化资讯列表
     */
    private fun initRecycleView() {
        mChannelPagerAdapter = ChannelPagerAdapter(mChannelFragments, activity ?: return)
        view?.findViewById<ViewPager2>(R.id.viewPager)!!.isUserInputEnabled = false
        view?.findViewById<ViewPager2>(R.id.viewPager)?.let { viewPager ->
            // 把里面的 RecyclerView 的 clipChildren 和 clipToPadding 都设置为 false
            try {
                val child = viewPager.getChildAt(0)
                if (child is RecyclerView) {
                    child.clipChildren = false
                    child.clipToPadding = false
                }
            } catch (e: Exception) {
            }
            viewPager.apply {
                // 设置缓存多个页面
                setOffscreenPageLimit(mChannelFragments.size)
                adapter = mChannelPagerAdapter
                clipChildren = false
                clipToPadding = false

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        mPosition = position
                        // 切换默认颜色
                        for (i in 0..tabViews.size - 1) {
                            tabViews.getOrNull(i)?.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        val target = tabViews.getOrNull(position)
                        target?.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                })
            }
        }

    }


    private fun initTabMediator() {
        if (mChannelNameList.size <= 1) return
        mediator = TabLayoutMediator(
            view?.findViewById<TabLayout>(R.id.tab_layout)!!,
            view?.findViewById<ViewPager2>(R.id.viewPager)!!) { tab, position ->
            val textView = TextView(context)

            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())

            val colors =
                intArrayOf(activeColor, normalColor)
            val colorStateList = ColorStateList(states, colors)

            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.text = mChannelNameList.get(position)
            textView.textSize = normalSize
            textView.setTextColor(colorStateList)
            tab.customView = textView
        }
        view?.findViewById<TabLayout>(R.id.tab_layout)!!.setTabIndicatorFullWidth(false)
        mediator.attach()
    }

    private fun updateTabLayout(index: Int) {
        tabViews.clear()
        if (mChannelNameList.size <= 1) return
        for ((myIndex, viewTab) in mChannelNameList.withIndex()) {
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            val tv = TextView(context)
            tv.layoutParams = lp
            if (myIndex==index){
                tv.setTextColor(Color.parseColor("#3A9BF6"))
            }else{
                tv.setTextColor(Color.parseColor("#333333"))
            }
            tv.text = viewTab
            tabViews.add(tv)
        }
    }
}
