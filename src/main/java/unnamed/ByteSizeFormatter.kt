/*
 * Turns byte counts into readable sizes and sums the size of files or directories on disk. Each
 * size method formats a value with a DecimalFormat and parses it back to a Double, so comparisons
 * use the rounded figure. It then climbs 1024-based units until that figure drops below 1024.
 */
package unnamed

import java.io.File
import java.text.DecimalFormat

object ByteSizeFormatter {
    // 将字节数转换为自适应大小的字符串
    fun formatBytes(bytes: Long): String {
        val decimalFormat = DecimalFormat(StringDecoder.decode(""))
        val kb = 1024.0
        val mb = kb * 1024
        val gb = kb * 1024 * 1024

        // 按格式化后的数值判断单位
        val byteValue = decimalFormat.parse(decimalFormat.format(bytes.toDouble())).toDouble()
        // Rounding happens before this check, so a value that formats up to 1024 moves on to the
        // next unit instead of being shown as 1024.
        if (byteValue < kb) {
            return "$byteValue${StringDecoder.decode("")}"
        }

        val kbValue = decimalFormat.parse(decimalFormat.format(bytes / kb)).toDouble()
        if (kbValue < kb) {
            return "$kbValue${StringDecoder.decode("")}"
        }

        val mbValue = decimalFormat.parse(decimalFormat.format(bytes / mb)).toDouble()
        if (mbValue < kb) {
            return "$mbValue${StringDecoder.decode("")}"
        }

        val gbValue = decimalFormat.parse(decimalFormat.format(bytes / gb)).toDouble()
        if (gbValue < kb) {
            return "$gbValue${StringDecoder.decode("")}"
        }

        // Reached only when the rounded gigabyte figure is 1024 or more, and no number is included
        // in the result.
        return StringDecoder.decode("")
    }

    // 将字节数转换为GB数值
    fun toGigabytes(bytes: Long): Double {
        val decimalFormat = DecimalFormat(StringDecoder.decode(""))
        // Divides by 1024 cubed and rounds through the same format-then-parse step, returning a
        // number rather than text.
        return decimalFormat.parse(decimalFormat.format(bytes / (1024.0 * 1024.0 * 1024.0))).toDouble()
    }

    // 将字节数转换为自适应大小的字符串,分别返回大小和单位
    fun formatBytesParts(bytes: Long): Pair<String, String> {
        val decimalFormat = DecimalFormat(StringDecoder.decode(""))
        val kb = 1024.0
        val mb = kb * 1024
        val gb = kb * 1024 * 1024

        // 按格式化后的数值判断单位
        val byteValue = decimalFormat.parse(decimalFormat.format(bytes.toDouble())).toDouble()
        if (byteValue < kb) {
            return byteValue.toString() to StringDecoder.decode("")
        }

        val kbValue = decimalFormat.parse(decimalFormat.format(bytes / kb)).toDouble()
        if (kbValue < kb) {
            return kbValue.toString() to StringDecoder.decode("")
        }

        val mbValue = decimalFormat.parse(decimalFormat.format(bytes / mb)).toDouble()
        if (mbValue < kb) {
            return mbValue.toString() to StringDecoder.decode("")
        }

        val gbValue = decimalFormat.parse(decimalFormat.format(bytes / gb)).toDouble()
        if (gbValue < kb) {
            return gbValue.toString() to StringDecoder.decode("")
        }

        return StringDecoder.decode("") to StringDecoder.decode("")
    }

    // 计算文件或目录大小
    fun calculateSize(file: File): Long {
        var size: Long = 0
        try {
            if (file.isDirectory) {
                // If listFiles() returns null, the !! throws, the catch below logs it, and this
                // directory adds 0.
                file.listFiles()!!.let { files ->
                    for (child in files) {
                        size += if (child.isDirectory) {
                            // Each recursive call has its own try/catch, so a failing subdirectory
                            // adds only what it summed before failing, and its siblings are still
                            // counted.
                            calculateSize(child)  // 递归计算子目录
                        } else {
                            child.length()
                        }
                    }
                }
            } else {
                size = file.length()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }
}
