package com.elravo.devicestool.receiver

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import unnamed.DebugLog
import unnamed.DeviceAdminManager
import unnamed.EventReporter
import unnamed.StringDecoder

class DeviceReceiver : DeviceAdminReceiver(){

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("")

    }


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context, intent: Intent) {
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""))
        if (DeviceAdminManager.getPendingEnable()) {
            EventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            EventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    override fun onDisabled(context: Context, intent: Intent) {
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""))
        EventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    override fun onPasswordChanged(context: Context, intent: Intent) {
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""))
    }

    override fun onPasswordFailed(context: Context, intent: Intent) {
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""))
    }

    override fun onPasswordSucceeded(context: Context, intent: Intent) {
        DebugLog.debugWithTag(TAG, StringDecoder.decode(""))
    }

    override fun onPasswordExpiring(context: Context, intent: Intent, user: UserHandle) {
        super.onPasswordExpiring(context, intent, user)
    }

}
