package com.quavafen.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baidu.mobads.sdk.api.CpuAdView
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk

/** Page of one Baidu news channel: Baidu's content view for the channel of its arguments. */
class BaiduNewsContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CpuAdView(inflater.context, SceneAdSdk.getParams().baiduAppId, requireArguments().getString(KEY_CHANNEL)!!.toInt())

    companion object {
        private const val KEY_CHANNEL = "channel"

        fun createInstance(type: String) = BaiduNewsContentFragment().apply {
            arguments = Bundle().apply { putString(KEY_CHANNEL, type) }
        }
    }
}
