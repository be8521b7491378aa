package unnamed

import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/** Times and durations as the sun and moon screen shows them; a missing time is an em dash. */
object TimeFormatting {
    fun formatTime(time: ZonedDateTime?, is24HourFormat: Boolean, locale: Locale): String =
        if (time == null) "\u2014" else DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "h:mm a", locale).format(time)

    /** For example 12h 05m. */
    fun formatDuration(duration: Duration): String =
        String.format(Locale.US, "%dh %02dm", duration.toHours(), duration.toMinutes() % 60)

    /** The time of an event, with the day difference (e.g. +1d) when it falls on another day than [date]. */
    fun formatEventTime(time: ZonedDateTime?, date: LocalDate, is24HourFormat: Boolean, locale: Locale): String {
        val days = if (time == null) 0L else ChronoUnit.DAYS.between(date, time.toLocalDate())
        return formatTime(time, is24HourFormat, locale) + if (days == 0L) "" else String.format(Locale.US, " %+dd", days)
    }
}
