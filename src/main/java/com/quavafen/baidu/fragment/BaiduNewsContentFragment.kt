package com.quavafen.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** Page of one Baidu news channel; the content comes from Baidu's news SDK, which is not here. */
class BaiduNewsContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        private const val KEY_CHANNEL = "channel"

        fun createInstance(type: String) = BaiduNewsContentFragment().apply {
            arguments = Bundle().apply { putString(KEY_CHANNEL, type) }
        }
    }
}
