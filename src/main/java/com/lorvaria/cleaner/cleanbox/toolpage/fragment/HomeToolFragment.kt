/*
 * Builds the home tools screen: three two-column grids of tool entries and two storage summary
 * cards. initView takes the current values of three lists held by HomeToolViewModel and hands each
 * to initRv, which binds an adapter and routes a tapped item by its routerUri. It then reads
 * internal and external storage totals and free space, converts them to gigabytes, and passes free
 * space and an external used percentage to the two cards, whose clicks also navigate through
 * ArouterNavigator. The lists are read once when the view is built, so a later replacement of a
 * list value does not reach the grids.
 */
package com.lorvaria.cleaner.cleanbox.toolpage.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.cleanbox.databinding.FragmentHomeToolLayoutBinding
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.cleanbox.toolpage.viewmodel.HomeToolViewModel
import com.obraren.tool.base.fragment.AbstractFragment
import java.text.DecimalFormat
import unnamed.ArouterNavigator
import unnamed.ColorRes
import unnamed.StorageSpaceUtils
import unnamed.StringDecoder
import unnamed.ToolIcons

class HomeToolFragment : AbstractFragment<FragmentHomeToolLayoutBinding>(),
    View.OnClickListener {

    /**
     * Created on first access and scoped to this fragment, so all three grids read from one
     * HomeToolViewModel instance.
     */
    val viewModel: HomeToolViewModel by lazy { ViewModelProvider(this).get(HomeToolViewModel::class.java) }

    /**
     * Binds one list to one RecyclerView; a null rv skips the layout manager and adapter
     * assignment, and a null datas list is passed to the adapter as it is. The click handler
     * indexes the same datas list the adapter shows, so positions line up with the tapped cell.
     */
    private fun initRv(rv: RecyclerView?, datas: List<HomeToolsItem>?) {

        val adapter = object : BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_tool_layout, datas) {
            // Fills one grid cell with the icon resource and title, and flattens the subtitle
            // spannable to plain text, which drops its styling spans.
            override fun convert(helper: BaseViewHolder, item: HomeToolsItem) {
                helper.getView<ImageView>(R.id.iv).setImageResource(item.icon)
                helper.setText(R.id.tv_title, item.title)
                helper.setText(R.id.tv_sub_title, item.msgSpannable.toString())
            }

        }

        // Two columns per row; for example, five items fill three rows, and the last row holds one
        // cell.
        rv?.layoutManager = GridLayoutManager(context, 2)
        rv?.adapter = adapter
        // An empty router string does nothing, an item whose title equals a decoded label gets
        // extra parameters, and every other item navigates to its routerUri with no extras.
        adapter.setOnItemClickListener { adapter, view, position ->
            val routerUri = datas?.get(position)?.routerUri.toString()
            if (TextUtils.isEmpty(routerUri)) {
                return@setOnItemClickListener
            } else if ((datas?.get(position)?.title == StringDecoder.decode(""))) {
                // Builds from the item's own routerUri rather than the string copy, then adds one
                // string extra and two boolean extras set to true.
                ArouterNavigator.getInstance().build(datas?.get(position)?.routerUri)
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation()

            } else {
                ArouterNavigator.getInstance().build(routerUri).navigation()
            }

        }
    }

    override fun initView() {
        initRv(binding.rvClean, viewModel.topListDatas.value)
        initRv(binding.rvOptimization, viewModel.middleListDatas.value)
        initRv(binding.rvSafety, viewModel.bottomToolsList.value)
        // Each figure below is formatted with this pattern and parsed back, which rounds it to the
        // pattern's precision before any further arithmetic.
        val df = DecimalFormat(StringDecoder.decode(""))
        val sizeAllInt : Double
            = df.parse(df.format( (StorageSpaceUtils.getInternalTotal() / (1024 * 1024 * 1024).toDouble()))).toDouble()
        val sdSizeAllInt : Double
            = df.parse(df.format( (StorageSpaceUtils.getExternalTotal(context) / (1024 * 1024 * 1024).toDouble()))).toDouble()
        val sizeAvailableInt : Double
            = df.parse(df.format((StorageSpaceUtils.getInternalAvailable() / (1024 * 1024 * 1024).toDouble()))).toDouble()
        val sdSizeAvailableInt : Double
            = df.parse(df.format((StorageSpaceUtils.getExternalAvailable(context) / (1024 * 1024 * 1024).toDouble()))).toDouble()
        // Used space is total minus available on each volume; for example, 64.0 total and 16.0
        // available give 48.0 used.
        val sizeUsed : Double
            = sizeAllInt - sizeAvailableInt
        val sdSizeUsed : Double
            = sdSizeAllInt - sdSizeAvailableInt
        val usedRatio: Double
            = df.parse(df.format((sizeUsed/sizeAllInt))).toDouble()
        // Continuing the example, 48.0 / 64.0 gives 0.75 before the pattern's rounding, and
        // sdScroll scales it to a percentage such as 75.0.
        val sdUsedRatio : Double
            = df.parse(df.format((sdSizeUsed / sdSizeAllInt))).toDouble()
        val sdScroll = sdUsedRatio * 100

        // Both cards receive available gigabytes as a Float; the first card gets a colour from
        // ColorRes in the slot where the second card gets the external used percentage.
        binding.toolboxView1.setData(ToolIcons.icon1(), StringDecoder.decode(""), ColorRes.primary(), sizeAvailableInt.toFloat(), StringDecoder.decode(""))
        binding.toolboxView2.setData(ToolIcons.icon2(), StringDecoder.decode(""), sdScroll.toFloat(), sdSizeAvailableInt.toFloat(), StringDecoder.decode(""))

        // Each card click builds a route from a decoded path, adds one string extra and one
        // boolean extra set to false, and navigates.
        binding.toolboxView1.setOnClickListener {
            ArouterNavigator.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), false).navigation()
        }

        binding.toolboxView2.setOnClickListener {
            ArouterNavigator.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), false).navigation()
        }
    }

    /**
     * Does nothing; the cards and grid items use their own listeners, which initView and initRv
     * set.
     */
    override fun onClick(v: View) {
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeToolLayoutBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentHomeToolLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Nothing is loaded here; the list data is read from the view model inside initView.
     */
    override fun initData() {
    }

}
