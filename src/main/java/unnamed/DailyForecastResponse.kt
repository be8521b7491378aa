/*
 * Gson fills this daily forecast response from JSON by key, and only the day list is readable from
 * outside, through pages.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DailyForecastResponse {
    @SerializedName("city")
    private var city: DailyForecastCity? = null

    @SerializedName("cnt")
    private var count = 0

    @SerializedName("cod")
    private var cod: String? = null

    @SerializedName("message")
    private var message = 0.0

    @SerializedName("list")
    private var list: List<ForecastDay>? = null

    /**
     * Null when the JSON has no list key.
     */
    val pages: List<ForecastDay>?
        get() = list
}
