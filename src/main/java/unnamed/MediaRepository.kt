package unnamed

import android.content.ContentUris
import android.provider.MediaStore
import com.lorvaria.base.bean.common.MediaInfo
import com.lorvaria.base.utils.MediaArgsType

/** Reads the device's media files of one kind from the media store. */
object MediaRepository {
    fun queryMedia(mediaType: MediaArgsType): List<MediaInfo> {
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE)
        val result = mutableListOf<MediaInfo>()
        AppContextHolder.getContext().contentResolver.query(mediaType.contentUri, columns, null, null, null)?.use {
            while (it.moveToNext()) {
                result.add(MediaInfo(ContentUris.withAppendedId(mediaType.contentUri, it.getLong(0)), it.getString(1), it.getLong(2)))
            }
        }
        return result
    }
}
