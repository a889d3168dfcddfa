package com.lorvaria.cleaner.cleanbox.toolpage.viewmodel

import android.net.Uri
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import unnamed.AppContextHolder

/** The toolbox's three grids: cleaning, optimisation and safety tools (their routes are not known here). */
class HomeToolViewModel : ViewModel() {
    val topListDatas = MutableLiveData(listOf(
        item(R.string.tool_junk_clean, R.drawable.ic_system_file),
        item(R.string.tool_wechat_clean, R.drawable.ic_easy_accelerate_guard_wechat)))
    val middleListDatas = MutableLiveData(listOf(
        item(R.string.tool_boost, R.drawable.ic_easy_accelerate),
        item(R.string.tool_cpu_cooler, R.drawable.ic_temperature),
        item(R.string.tool_power_saving, R.drawable.ic_power_saving)))
    val bottomToolsList = MutableLiveData(listOf(
        item(R.string.tool_antivirus, R.drawable.ic_easy_accelerate_guard_virus)))

    private fun item(title: Int, icon: Int) =
        HomeToolsItem(AppContextHolder.getContext().getString(title), SpannableString(""), icon, "", 2, Uri.EMPTY)
}
