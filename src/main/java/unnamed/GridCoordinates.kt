package unnamed

/** An angle in radians. */
class LatLng3(val value: Double)

/** A transverse Mercator easting and northing in metres (AdUtil.transverseMercatorProject). */
class UtmCoordinate(val easting: Double, val northing: Double)

/** A polar stereographic (UPS) position (CommonUtils2.toUpsCoordinate). */
class UpsCoordinate(val hemisphere: Hemisphere, val easting: Double, val northing: Double)

/** A position in its UTM zone (1..60) and hemisphere. */
class UtmZoneCoordinate(val zone: Long, val hemisphere: Hemisphere, val easting: Double, val northing: Double)

/** WGS84 UTM: the zone from the longitude, 10,000 km false northing south of the equator. */
fun toUtmCoordinate(latitude: LatLng3, longitude: LatLng3): UtmZoneCoordinate {
    val degrees = Math.toDegrees(longitude.value)
    val zone = (((if (degrees >= 180.0) degrees - 360.0 else degrees) + 180.0) / 6.0).toLong() + 1
    val hemisphere = if (latitude.value < 0.0) Hemisphere.SOUTH else Hemisphere.NORTH
    val projected = AdUtil.transverseMercatorProject(
        latitude.value, longitude.value, Math.toRadians(zone * 6.0 - 183.0),
        if (hemisphere == Hemisphere.SOUTH) 1.0e7 else 0.0
    )
    return UtmZoneCoordinate(zone, hemisphere, projected.easting, projected.northing)
}
