package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Bound from the "city" JSON object using the JsonName keys.
 */
class City {
    @JsonName("id")
    private val cityId: Int = 0

    @JsonName("name")
    private val name: String? = null

    @JsonName("coord")
    private val coord: Coordinate? = null

    @JsonName("country")
    private val country: String? = null

    @JsonName("population")
    private val population: Int = 0
}
