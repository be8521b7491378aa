package unnamed

import com.google.gson.annotations.SerializedName as on2

/**
 * Only min, max and day are readable outside, and none can be set from outside.
 */
class DaylightPeriods {
    @on2("min")
    var min: Double = 0.0
        private set

    @on2("max")
    var max: Double = 0.0
        private set

    @on2("eve")
    private var eve: Double = 0.0

    @on2("night")
    private var night: Double = 0.0

    @on2("day")
    var day: Double = 0.0
        private set

    @on2("morn")
    private var morn: Double = 0.0
}
