package unnamed

import com.google.gson.annotations.SerializedName as on2

/**
 * Fields bind to the keys named in their annotations; none is read here.
 */
class City2 {
    @on2("name")
    private var cityName: String? = null

    @on2("country")
    private var country: String? = null

    @on2("id")
    private var cityId = 0

    @on2("population")
    private var population = 0

    @on2("coord")
    private var coord: Coordinate? = null
}
