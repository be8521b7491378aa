package unnamed

/** A place kept for the weather and the widgets. */
class WeatherLocation(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val accuracy: Float?,
    @JvmField val recordedAt: Long
)
