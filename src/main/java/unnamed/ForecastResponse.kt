package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * JSON forecast body; only list is visible outside this class.
 */
class ForecastResponse {
    @JsonName("cod")
    private val responseCode: String? = null

    @JsonName("message")
    private val message: Double = 0.0

    @JsonName("cnt")
    private val count: Int = 0

    @JsonName("list")
    val list: List<ForecastEntry>? = null

    @JsonName("city")
    private val city: City? = null
}
