package com.lorvaria.base.utils

import android.net.Uri
import android.provider.MediaStore

/** Kinds of media the media store is asked for, with their content uri. */
enum class MediaArgsType(val contentUri: Uri) {
    VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
}
