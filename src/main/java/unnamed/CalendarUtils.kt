/*
 * Reads the year and the day-of-year fields from a Calendar.
 */
package unnamed

import java.util.Calendar

object CalendarUtils {
    @JvmStatic
    fun year(calendar: Calendar) = calendar[Calendar.YEAR]

    @JvmStatic
    fun dayOfYear(calendar: Calendar) = calendar[Calendar.DAY_OF_YEAR]
}
