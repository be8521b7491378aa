/*
 * Holds a forecast reply that Gson binds from JSON by the SerializedName keys; only the entry list
 * can be read from outside.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ForecastResponse {
    @SerializedName("cod")
    private val responseCode: String? = null

    @SerializedName("message")
    private val message: Double = 0.0

    @SerializedName("cnt")
    private val count: Int = 0

    @SerializedName("list")
    val list: List<ForecastEntry>? = null

    @SerializedName("city")
    private val city: City? = null
}
