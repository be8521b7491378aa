/*
 * Gson fills these private fields from the city object of the forecast JSON by key; absent keys
 * keep the null or zero defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DailyForecastCity {
    @SerializedName("name")
    private var cityName: String? = null

    @SerializedName("country")
    private var country: String? = null

    @SerializedName("id")
    private var cityId = 0

    @SerializedName("population")
    private var population = 0

    @SerializedName("coord")
    private var coord: Coordinate? = null
}
