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
}
