/*
 * Defines the GSON-mapped shape of a current-weather reply and its nested temperature, wind,
 * sun-time and condition objects. A key missing from the JSON leaves its field at the zero or null
 * default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** The "weather" answer, and the pieces it shares with the forecasts. */
class CurrentWeatherResponse {
    @SerializedName("dt") var timestamp: Long = 0
    var name: String? = null
    var main: MainInfo? = null
    var weather: List<WeatherItem>? = null
    var sys: SystemInfo? = null
    var wind: WindInfo? = null
}

class MainInfo {
    var temp: Double = 0.0
    /**
     * Unlike the other temperatures this one is nullable, so a missing feels_like can be told
     * apart from 0.
     */
    @SerializedName("feels_like") var feelsLike: Double? = null
    @SerializedName("temp_min") var tempMin: Double = 0.0
    @SerializedName("temp_max") var tempMax: Double = 0.0
    var pressure: Double = 0.0
    var humidity: Int = 0
}

class WindInfo {
    var speed: Double = 0.0
    @SerializedName("deg") var degree: Double = 0.0
}

class SystemInfo {
    var sunrise: Long = 0
    var sunset: Long = 0
}

class WeatherItem {
    /**
     * Only the condition code is bound, so GSON ignores every other key of each weather entry.
     */
    var id: Int = 0
}
