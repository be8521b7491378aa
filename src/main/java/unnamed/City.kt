package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Bound from the "city" JSON object using the SerializedName keys.
 */
class City {
    @SerializedName("id")
    private val cityId: Int = 0

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("coord")
    private val coord: Coordinate? = null

    @SerializedName("country")
    private val country: String? = null

    @SerializedName("population")
    private val population: Int = 0
}
