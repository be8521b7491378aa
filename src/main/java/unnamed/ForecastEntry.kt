/*
 * Gson fills one forecast item's private fields from the matching JSON keys. Only pop, time, main
 * and weather are readable, through their getters, and nested objects stay null when their key is
 * absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ForecastEntry {
    @SerializedName("dt")
    private var time: Int = 0

    @SerializedName("dt_txt")
    private var dtTxt: String? = null

    @SerializedName("weather")
    private var weather: List<WeatherItem>? = null

    @SerializedName("main")
    private var main: MainInfo? = null

    @SerializedName("clouds")
    private var clouds: RangeOption? = null

    @SerializedName("sys")
    private var sys: PodHolder? = null

    @SerializedName("wind")
    private var wind: WindInfo? = null

    @SerializedName("rain")
    private var rain: SizeHolder? = null

    /**
     * Stays null when the key is missing, while time falls back to 0.
     */
    @SerializedName("pop")
    private var pop: Double? = null

    fun getPop(): Double? = pop
    fun getTime(): Int = time
    fun getMain(): MainInfo? = main
    fun getWeather(): List<WeatherItem>? = weather
}
