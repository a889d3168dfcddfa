package unnamed

import android.text.format.Formatter
import com.blankj.utilcode.util.Utils

/** Byte sizes as short texts (for example 1.2 GB). */
object SizeFormatter {
    @JvmField
    val instance = this

    fun format(size: Long): String = Formatter.formatShortFileSize(Utils.getApp(), size)
}
