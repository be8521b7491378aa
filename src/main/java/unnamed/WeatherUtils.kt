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

    /** Night for the hours before 6 and from 18 on. */
    @JvmStatic
    fun isNightHour(hour: Int) = hour < 6 || hour >= 18

    /** The kind of a condition id: 2xx storm, 3xx drizzle, 5xx rain, 6xx snow, 800 clear, 801 few clouds, 8xx clouds, else haze. */
    @JvmStatic
    fun conditionOf(id: Int) = when (id) {
        in 200..299 -> WeatherCondition.THUNDERSTORM
        in 300..399 -> WeatherCondition.DRIZZLE
        in 500..599 -> WeatherCondition.RAIN
        in 600..699 -> WeatherCondition.SNOW
        800 -> WeatherCondition.CLEAR
        801 -> WeatherCondition.FEW_CLOUDS
        in 802..899 -> WeatherCondition.CLOUDS
        else -> WeatherCondition.FOG
    }

    /** Compass points by 45° sectors from north. */
    @JvmField
    val WIND_DIRECTIONS = arrayOf<String?>("N", "NE", "E", "SE", "S", "SW", "W", "NW")

    /** A chance 0..1 in whole percent; null stays null. */
    @JvmStatic
    fun rainPercent(chance: Double?) = chance?.let { (it * 100).roundToInt() }
}
