package unnamed

import android.graphics.Bitmap
import android.text.format.Formatter
import com.blankj.utilcode.util.Utils
import java.io.FileOutputStream

/** Byte sizes as short texts (for example 1.2 GB). */
object SizeFormatter {
    @JvmField
    val instance = this

    fun format(size: Long): String = Formatter.formatShortFileSize(Utils.getApp(), size)

    /** Writes the bitmap to the file at [path]; false when there is none or the file can't be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat): Boolean =
        bitmap != null && runCatching { FileOutputStream(path).use { bitmap.compress(format, 100, it) } }.getOrDefault(false)
}
