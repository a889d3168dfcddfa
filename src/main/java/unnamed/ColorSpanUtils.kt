/*
 * Provides an expiry check against the wall clock and a helper that colors digits and unit
 * characters within a string using one parsed color.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

fun isExpired(lastTime: Long, expirationTime: Long): Boolean {
    // A zero timestamp always counts as expired; e.g. last=1000, expiration=500, now=1600 gives
    // 600>500, true.
    return lastTime == 0L || System.currentTimeMillis() - lastTime > expirationTime
}

fun colorizeNumbers(value: String, color: String): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder(value)
    for (i in value.indices) {
        val charAt = value[i]
        // Each matching character gets its own one-character span, so "12.5G" receives five spans.
        if (charAt in '0'..'9' || charAt == '%' || charAt == 'M' || charAt == 'G' || charAt == '.') {
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(color))
            spannableString.setSpan(
                foregroundColorSpan, i, i + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    if (!TextUtils.isEmpty(value) && value == StringDecoder.decode("")
    ) {
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(color)), 0, value.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}
