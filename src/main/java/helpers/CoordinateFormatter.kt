package helpers

import unnamed.CommonUtils

/** The camera overlay's position, each coordinate in decimal degrees with its hemisphere, and heights in feet. */
object CoordinateFormatter {
    fun formatLatitude(latitude: Double): String = CommonUtils.formatDecimalCoordinate(latitude, true)

    fun formatLongitude(longitude: Double): String = CommonUtils.formatDecimalCoordinate(longitude, false)

    fun metersToFeet(meters: Double) = meters * 3.2808399
}
