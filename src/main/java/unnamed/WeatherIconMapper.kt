/*
 * Maps a weather description string to a drawable resource ID from one of two icon sets. The
 * branches compare the description with decoded labels in order, and the first match wins. Labels
 * joined with || share one icon. A null or empty input returns the not-available icon of the
 * chosen set, and so does any text that matches no label.
 */
package unnamed

import android.text.TextUtils
import com.lorvaria.cleaner.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object WeatherIconMapper {
    @JvmStatic @JvmOverloads
    fun getWeatherIcon(description: String?): Int {
        return getWeatherIconForMode(description, true) // default to normal mode
    }

    @JvmStatic
    fun getWeatherIconForMode(description: String?, isNormalMode: Boolean): Int {
        return when {
            // TextUtils.isEmpty is true for both null and a zero-length string, so both return
            // here before any label is decoded or compared.
            TextUtils.isEmpty(description) -> if (isNormalMode) R.drawable.weather_icon_na else R.drawable.weather_s_icon_na
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_sunny_day else R.drawable.weather_s_icon_sunny_day
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_sunny_night else R.drawable.weather_s_icon_sunny_night
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_cloudy_day else R.drawable.weather_s_icon_cloudy_day
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_cloudy_night else R.drawable.weather_s_icon_cloudy_night
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_overcast else R.drawable.weather_s_icon_overcast
            // Any of these four labels selects the foggy icon.
            description == StringDecoder.decode("") ||
            description == StringDecoder.decode("") ||
            description == StringDecoder.decode("") ||
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_foggy else R.drawable.weather_s_icon_foggy
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_rainy_light else R.drawable.weather_s_icon_rainy_light
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_rainy_moderate else R.drawable.weather_s_icon_rainy_moderate
            // This branch and the next one both return the heavy-rain icon, so two separate labels
            // map to one drawable.
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_rainy_heavy else R.drawable.weather_s_icon_rainy_heavy
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_rainy_heavy else R.drawable.weather_s_icon_rainy_heavy
            // The snow icon comes from this two-label branch and from the two single branches
            // after it.
            description == StringDecoder.decode("") ||
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_snow else R.drawable.weather_s_icon_snow
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_snow else R.drawable.weather_s_icon_snow
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_snow else R.drawable.weather_s_icon_snow
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_wind else R.drawable.weather_s_icon_wind
            // Either of these two labels selects the sand icon.
            description == StringDecoder.decode("") ||
            description == StringDecoder.decode("") -> if (isNormalMode) R.drawable.weather_icon_sand else R.drawable.weather_s_icon_sand
            else -> if (isNormalMode) R.drawable.weather_icon_na else R.drawable.weather_s_icon_na
        }
    }
}
