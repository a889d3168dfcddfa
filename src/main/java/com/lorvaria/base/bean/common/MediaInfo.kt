package com.lorvaria.base.bean.common

import android.net.Uri

/** One media file of the device's media store: its content uri, path and size in bytes. */
data class MediaInfo(val uri: Uri, val path: String, val size: Long)
