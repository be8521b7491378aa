package unnamed

import com.google.gson.Gson
import java.util.Locale

/**
 * Weather answers kept in the preferences, by WeatherObserver kind (0 current, 1 hourly, 2 daily,
 * 3 UV), each with the time and the place it was fetched for.
 */
object CacheUtils {
    private const val REFRESH_INTERVAL_MILLIS = 30 * 60 * 1000L
    private val dataKeys = arrayOf("CURRENT_WEATHER", "FIVE_DAY_WEATHER", "MULTI_DAY_WEATHER", "KEY_UVI")
    private val timeKeys = arrayOf(
        "KEY_TIME_REFRESH_CURRENT_WEATHER", "KEY_TIME_REFRESH_FIVE_DAY",
        "KEY_TIME_REFRESH_MULTI_DAY_WEATHER", "KEY_TIME_REFRESH_UVI"
    )
    private val types = arrayOf(
        CurrentWeatherResponse::class.java, ForecastResponse::class.java,
        DailyForecastResponse::class.java, Measurement::class.java
    )

    private fun place(lat: String, lon: String) =
        String.format(Locale.US, "%.3f,%.3f", lat.toDouble(), lon.toDouble())

    /** Due when the time kept under key is older than the interval, or is for another place. */
    @JvmStatic
    fun isRefreshDue(key: String, lat: String, lon: String): Boolean {
        val prefs = AppPrefs.prefs
        return System.currentTimeMillis() - prefs.getLong(key, 0L) >= REFRESH_INTERVAL_MILLIS ||
                prefs.getString(key + "_PLACE", null) != place(lat, lon)
    }

    @JvmStatic
    fun saveRefreshTime(kind: Int, lat: String, lon: String) {
        AppPrefs.prefs.edit().putLong(timeKeys[kind], System.currentTimeMillis())
            .putString(timeKeys[kind] + "_PLACE", place(lat, lon)).apply()
    }

    @JvmStatic
    fun saveRefreshTime(lat: String, lon: String) = saveRefreshTime(2, lat, lon)

    @JvmStatic
    fun save(kind: Int, data: Any?) = AppPrefs.prefs.edit().putString(dataKeys[kind], Gson().toJson(data)).apply()

    @JvmStatic
    fun load(kind: Int): Any? = Gson().fromJson(AppPrefs.prefs.getString(dataKeys[kind], null), types[kind])

    @JvmStatic
    fun saveMultiDayForecast(forecast: DailyForecastResponse) = save(2, forecast)

    @JvmStatic
    fun loadMultiDayForecast() = load(2) as DailyForecastResponse?
}
