package unnamed

import com.google.gson.annotations.SerializedName as on2

/**
 * Fields bind to the keys named in their annotations; only list is exposed.
 */
class ForecastResponse2 {
    @on2("city")
    private var city: City2? = null

    @on2("cnt")
    private var count = 0

    @on2("cod")
    private var cod: String? = null

    @on2("message")
    private var message = 0.0

    @on2("list")
    private var list: List<ForecastDay>? = null

    val pages: List<ForecastDay>?
        get() = list
}
