package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/** Byte sizes as text with a unit (B, KB, MB, GB). */
object SizeFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB")

    /** Writes the bitmap to the path; when asked, the media scanner adds it to the gallery. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, scan: Boolean, path: String, name: String, format: Bitmap.CompressFormat) {
        File(path).parentFile?.mkdirs()
        FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        if (scan) {
            MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        }
    }

    /** The bytes as UTF-8 text. */
    @JvmStatic
    fun bytesToString(data: ByteArray): String = String(data, Charsets.UTF_8)

    fun format(bytes: Long): String = formatParts(bytes).joinToString("")

    /** The size split into its number (one decimal) and its unit. */
    fun formatParts(bytes: Long): Array<String> = formatSize(bytes, 1)

    /** The size split into its number (with the given decimals) and its unit. */
    fun formatSize(bytes: Long, decimals: Int): Array<String> {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return arrayOf(String.format(Locale.US, "%.${decimals}f", value), UNITS[unit])
    }

    /** Writes the bitmap to the file at [path]; false when there is none or the file can't be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat): Boolean =
        bitmap != null && runCatching { FileOutputStream(path).use { bitmap.compress(format, 100, it) } }.getOrDefault(false)
}
