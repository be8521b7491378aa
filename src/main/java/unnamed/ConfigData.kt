package unnamed

import com.ixbezo.compasspro.weather.HourlyActivity

/** Forecast callbacks by kind; kind 10 hands the hourly forecast's steps to the day's hourly screen. */
class ConfigData(private val target: Any, private val kind: Byte) : ResultCallback<ForecastResponse> {
    override fun onResult(response: ForecastResponse?) {
        val hours = response?.list.orEmpty().mapNotNull { entry ->
            entry.getMain()?.let { HourlyItem(entry.getTime(), it.temp, entry.getWeather()?.firstOrNull()?.id ?: 0, entry.getPop()) }
        }
        when (kind.toInt()) {
            10 -> (target as HourlyActivity).showHourly(hours)
            else -> throw UnsupportedOperationException("ConfigData kind $kind is not in the build (see README)")
        }
    }
}
