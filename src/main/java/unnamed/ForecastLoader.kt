package unnamed

import kotlinx.coroutines.CoroutineScope

/** A place's current weather and its next days. */
class WeatherSnapshot(val current: CurrentWeatherResponse, val daily: DailyForecastResponse)

/** Loads ForecastRepository's snapshot through the app's weather client; null when that fails. */
internal class ForecastLoader(
    repository: ForecastRepository,
    private val lat: Double,
    private val lon: Double
) : suspend (CoroutineScope) -> WeatherSnapshot? {
    override suspend fun invoke(scope: CoroutineScope): WeatherSnapshot? = try {
        val api = WeatherRepository.getInstance().api
        val language = LocaleHelper.language()
        WeatherSnapshot(
            api.getCurrentWeather(language, "metric", "$lat", "$lon", "json", "YOUR_OPENWEATHERMAP_APP_ID").blockingGet(),
            api.getDailyForecast(language, "metric", "$lat", "$lon", 5, "YOUR_OPENWEATHERMAP_APP_ID").blockingGet()
        )
    } catch (e: Exception) {
        null
    }
}
