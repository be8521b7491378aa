/*
 * Projects a latitude and longitude, both in radians, onto a polar stereographic grid and returns
 * an UpsCoordinate holding the hemisphere, easting and northing. The companion method first
 * range-checks the inputs and records an integer status: 0 for success, 1 for a latitude out of
 * range or outside the two polar caps, and 2 for a longitude out of range. Next it derives the
 * projection parameters for the hemisphere's origin latitude. It then projects the point about
 * that pole and adds a false origin. A nonzero status is logged and gives null instead of a
 * coordinate.
 */
package unnamed

import android.util.Log

class CommonUtils2(val kind: Byte) {
    companion object {
        // Converts a latitude and longitude in radians to polar stereographic UPS coordinates.
        fun toUpsCoordinate(latitude: LatLng3, longitude: LatLng3): UpsCoordinate? {
            var lat = latitude.value
            var lon = longitude.value
            var hemisphere = Hemisphere.NORTH
            val easting: Double
            val northing: Double
            val status: Long
            // A latitude outside ±π/2 gives status 1 with zero coordinates, and this check runs
            // before any projection math.
            if (!(lat < -1.5707963267948966) && !(lat > 1.5707963267948966)) {
                // Latitudes strictly between -1.2566370614359172 and 1.2566370614359172 rad are
                // not projected and also give status 1. Only the two polar caps go on to the
                // projection.
                if (lat < 0.0 && lat > -1.2566370614359172 || lat >= 0.0 && lat < 1.2566370614359172) {
                    easting = 0.0
                    northing = 0.0
                    status = 1L
                } else if (!(lon < -3.141592653589793) && !(lon > 6.283185307179586)) {
                    val south = Hemisphere.SOUTH
                    var originLat: Double
                    // The origin latitude takes the sign of the point's latitude, so a southern
                    // point is projected about the south pole and reported as SOUTH.
                    if (lat < 0.0) {
                        originLat = -1.4157155848011311
                        hemisphere = south
                    } else {
                        originLat = 1.4157155848011311
                    }
                    var southPole = false
                    var poleScale = 1.0033565552493
                    var radius = 6.378137E06
                    val originLon: Double
                    val eccentricity: Double
                    val halfEccentricity: Double
                    val originTc: Double
                    if ((if (!(originLat < -1.5707963267948966) && !(originLat > 1.5707963267948966)) 0L else 4L) == 0L) {
                        // A negative origin latitude is made positive and southPole is set. The
                        // formulas below are then written for the north, and the results are
                        // mirrored for the south.
                        if (originLat < 0.0) {
                            originLat = -originLat
                            southPole = true
                            originLon = -0.0
                        } else {
                            originLon = 0.0
                        }
                        eccentricity = Math.sqrt(0.0066943799901413165)
                        halfEccentricity = eccentricity / 2.0
                        // Here radius is rescaled by the cosine and eccentricity terms at
                        // originLat. At lat equal to originLat, tc below equals originTc, so rho
                        // equals this radius.
                        if (Math.abs(Math.abs(originLat) - 1.5707963267948966) > 1e-10) {
                            val esin = Math.sin(originLat) * eccentricity
                            val pow = Math.pow((1.0 - esin) / (esin + 1.0), halfEccentricity)
                            radius = 6.378137E06 * (Math.cos(originLat) / Math.sqrt(1.0 - esin * esin))
                            originTc = Math.tan(0.7853981633974483 - originLat / 2.0) / pow
                        } else {
                            val onePlus = eccentricity + 1.0
                            val oneMinus = 1.0 - eccentricity
                            val pow = Math.pow(onePlus, onePlus)
                            poleScale = Math.sqrt(Math.pow(oneMinus, oneMinus) * pow)
                            originTc = 1.0
                        }
                    } else {
                        eccentricity = 0.08181919084262188
                        halfEccentricity = 0.040909595421311
                        originLon = 0.0
                        originTc = 1.0
                        originLat = 1.5707963267948966
                    }
                    // errors stays 0 for input that passed the checks above. Any set bit sends the
                    // point to the zero-offset branch.
                    var errors = if (!(lat < -1.5707963267948966) && !(lat > 1.5707963267948966)) 0L else 1L
                    if (lat < 0.0 && !southPole) {
                        errors = 1L
                    }
                    if (lat > 0.0 && southPole) {
                        errors = 1L
                    }
                    val x: Double
                    val y: Double
                    // A point within 1e-10 rad of a pole skips the projection. It gets x = y = 0,
                    // so the result is the false origin: easting 2E06 and northing 2E06.
                    if ((if (lon < -3.141592653589793 || lon > 6.283185307179586) errors or 2L else errors) == 0L
                        && !(Math.abs(Math.abs(lat) - 1.5707963267948966) < 1e-10)
                    ) {
                        // For the south pole both angles are negated so that the northern formula
                        // applies to them.
                        if (southPole) {
                            lon *= -1.0
                            lat *= -1.0
                        }
                        // dLon is wrapped into [-π, π]. For lon 4.0 and originLon 0, 4.0 - 2π
                        // gives about -2.283.
                        var dLon = lon - originLon
                        if (dLon > 3.141592653589793) {
                            dLon -= 6.283185307179586
                        }
                        if (dLon < -3.141592653589793) {
                            dLon += 6.283185307179586
                        }
                        val esin = Math.sin(lat) * eccentricity
                        val pow = Math.pow((1.0 - esin) / (esin + 1.0), halfEccentricity)
                        val tc = Math.tan(0.7853981633974483 - lat / 2.0) / pow
                        var rho = if (Math.abs(Math.abs(originLat) - 1.5707963267948966) > 1e-10) radius * tc / originTc
                        else 1.2756274E07 * tc / poleScale
                        val cosLon: Double
                        // In the south, x is negated and y keeps +cos(dLon)·rho. In the north, rho
                        // is negated first, so y is -cos(dLon)·rho and a point at dLon 0 gets a
                        // northing below 2E06.
                        if (southPole) {
                            x = -(Math.sin(dLon) * rho - 0.0)
                            cosLon = Math.cos(dLon)
                        } else {
                            x = Math.sin(dLon) * rho + 0.0
                            rho = -rho
                            cosLon = Math.cos(dLon)
                        }
                        y = cosLon * rho + 0.0
                    } else {
                        x = 0.0
                        y = 0.0
                    }
                    status = 0L
                    easting = 2E06 + x
                    // A 2E06 false origin keeps coordinates positive. For the south pole, y is
                    // already mirrored by the projection above, so it is added as is.
                    northing = y + 2E06
                } else {
                    status = 2L
                    easting = 0.0
                    northing = 0.0
                }
            } else {
                easting = 0.0
                northing = 0.0
                status = 1L
            }
            // Only status 0 returns a coordinate. Statuses 1 and 2 log the same message and return
            // null.
            if (status == 0L) {
                return UpsCoordinate(hemisphere, easting, northing)
            }
            Log.e("CommonUtils2", "UPS Conversion Error")
            return null
        }
    }
}
