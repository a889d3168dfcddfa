package unnamed

/** Reads the number out of a formatted size such as "12.5MB". */
object FileSizeFormatter {
    fun format(sizeText: String): String = sizeText.takeWhile { it.isDigit() || it == '.' }
}

/** The size text with its number replaced: replaceUnit("12.5MB", "12.5", "") gives the unit. */
fun replaceUnit(sizeText: String, number: String, replacement: String): String = sizeText.replace(number, replacement)
