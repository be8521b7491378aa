package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.math.roundToInt

/** Weather value formatting shared by the weather screens and the digest; the app's analytics, made once on first use. */
object WeatherUtils {
    @JvmField @Volatile
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val analyticsLock = Any()

    /** A temperature given in °C, shown whole in °C or °F: 21.6 gives "22°C" or "71°F". */
    @JvmStatic
    fun formatTemperature(celsius: Double, inCelsius: Boolean) =
        if (inCelsius) "${celsius.roundToInt()}°C" else "${(celsius * 9 / 5 + 32).roundToInt()}°F"
}
