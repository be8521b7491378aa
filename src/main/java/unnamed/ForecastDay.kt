package unnamed

/** One day of the "forecast/daily" answer. */
class ForecastDay {
    var dt: Int = 0
    var temp: DaylightPeriods? = null
    var weather: List<WeatherItem>? = null
    var pop: Double? = null
}
