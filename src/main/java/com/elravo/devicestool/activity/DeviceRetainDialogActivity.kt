package com.elravo.devicestool.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.elravo.devicestool.R
import com.elravo.devicestool.databinding.ActivityDeviceRetainDialogBinding
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.DeviceAdminManager
import unnamed.EventReporter
import unnamed.StringDecoder

class DeviceRetainDialogActivity : AbstractActivity<ActivityDeviceRetainDialogBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityDeviceRetainDialogBinding {
        return ActivityDeviceRetainDialogBinding.inflate(inflater)
    }

    override fun initView() {
        EventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        SpanUtils.with(binding.tvContent)
            .append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode(""))) // 前景色
            .append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create()
        binding.tvGotoCancel.setOnClickListener {
            EventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            finish()
        }
        binding.tvGotoUninstall.setOnClickListener {
            EventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            DeviceAdminManager.removeAdmin(this)
            PermissionUtils.launchAppDetailsSettings()
            finish()
        }

    }

    override fun initData() {
    }

    override fun onBackPressed() {

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {

        /**
         * 启动 卸载弹窗
         */
        @JvmStatic
        fun gotoUninstallDialogActivity(context: Context) {
            context.apply {
                startActivity(Intent(this, DeviceRetainDialogActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (DeviceAdminManager.isDeviceAdminActive(this)) {
            setResult(10005)
        }
    }

}
