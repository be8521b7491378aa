package unnamed

import com.google.gson.annotations.SerializedName as on2

class ForecastEntry {
    @on2("dt")
    private var time: Int = 0

    @on2("dt_txt")
    private var dtTxt: String? = null

    @on2("weather")
    private var weather: List<WeatherItem>? = null

    @on2("main")
    private var main: MainInfo? = null

    @on2("clouds")
    private var clouds: RangeOption? = null

    @on2("sys")
    private var sys: PodHolder? = null

    @on2("wind")
    private var wind: WindInfo? = null

    @on2("rain")
    private var rain: SizeHolder? = null

    @on2("pop")
    private var pop: Double? = null

    /**
     * pop may be null.
     */
    fun getPop(): Double? = pop
    fun getTime(): Int = time
    /**
     * Nested objects may be null, so callers must handle a missing value.
     */
    fun getMain(): MainInfo? = main
    fun getWeather(): List<WeatherItem>? = weather
}
