package unnamed

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Place and time formatting shared by the screens and the digest. */
object Geo {
    /** 37800 seconds give "10 h 30 min". */
    @JvmStatic
    fun formatDuration(seconds: Long) = String.format(Locale.getDefault(), "%d h %02d min", seconds / 3600, seconds % 3600 / 60)

    /** The time of day as "HH:mm" or "h:mm a"; a missing time shows as a dash. */
    @JvmStatic
    fun formatTime(time: ZonedDateTime?, use24: Boolean, locale: Locale): String =
        time?.let { DateTimeFormatter.ofPattern(if (use24) "HH:mm" else "h:mm a", locale).format(it) } ?: "—"

    /** The time of day in the given zone. */
    @JvmStatic
    fun formatTimeAt(time: ZonedDateTime, zone: ZoneId, use24: Boolean, locale: Locale) =
        formatTime(time.withZoneSameInstant(zone), use24, locale)

    /** Great-circle distance in metres (haversine, mean Earth radius): one degree of latitude is about 111,195 m. */
    @JvmStatic
    fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2.0), 2.0) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2.0), 2.0)
        return 6371008.8 * 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a))
    }

    /** Initial bearing from the first point to the second, degrees 0..360 clockwise from north. */
    @JvmStatic
    fun bearing(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val phi1 = Math.toRadians(lat1)
        val phi2 = Math.toRadians(lat2)
        val delta = Math.toRadians(lng2 - lng1)
        val y = Math.sin(delta) * Math.cos(phi2)
        val x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(delta)
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0
    }
}
