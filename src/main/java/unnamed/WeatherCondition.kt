package unnamed

import com.ixbezo.compasspro.R

/** The weather kinds the screens draw (ByteCodec picks icons and tints by ordinal), with their names. */
enum class WeatherCondition(@JvmField val label: Int) {
    CLEAR(R.string.weather_condition_clear), FEW_CLOUDS(R.string.weather_condition_few_clouds),
    CLOUDS(R.string.weather_condition_cloudy), DRIZZLE(R.string.weather_condition_drizzle),
    RAIN(R.string.weather_condition_rain), THUNDERSTORM(R.string.weather_condition_thunderstorm),
    SNOW(R.string.weather_condition_snow), FOG(R.string.weather_condition_atmosphere)
}
