/*
 * Holds six Double values that Gson fills from matching JSON keys; outside code can read only min,
 * max and day.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DaylightPeriods {
    @SerializedName("min")
    var min: Double = 0.0
        private set

    @SerializedName("max")
    var max: Double = 0.0
        private set

    @SerializedName("eve")
    private var eve: Double = 0.0

    @SerializedName("night")
    private var night: Double = 0.0

    @SerializedName("day")
    var day: Double = 0.0
        private set

    @SerializedName("morn")
    private var morn: Double = 0.0
}
