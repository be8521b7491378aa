package unnamed

/** A track point of a GPX file: position, elevation (m), accuracy (m) and time (epoch ms). */
class GpxPoint(@JvmField val latitude: Double, @JvmField val longitude: Double, @JvmField val elevation: Double?, @JvmField val accuracy: Double?, @JvmField val time: Long)

/** A waypoint of a GPX file: position and time (epoch ms). */
class GpxWaypoint(@JvmField val latitude: Double, @JvmField val longitude: Double, @JvmField val time: Long)
