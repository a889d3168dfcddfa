package unnamed

import java.util.Locale

/** Byte sizes as text with one decimal and a unit (B, KB, MB, GB). */
object SizeFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB")

    fun format(bytes: Long): String = formatParts(bytes).joinToString("")

    /** The size split into its number and its unit. */
    fun formatParts(bytes: Long): Array<String> {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return arrayOf(String.format(Locale.US, "%.1f", value), UNITS[unit])
    }
}
