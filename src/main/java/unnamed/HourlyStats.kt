package unnamed

import java.util.Calendar

object HourlyStats {
    /** The highest rain chance in percent among the hours; null when none has one. */
    @JvmStatic
    fun maxRainChance(hours: List<HourlyItem>): Int? = hours.mapNotNull { WeatherUtils.rainPercent(it.rain) }.maxOrNull()

    /** The hours on the given local calendar day. */
    @JvmStatic
    fun filterDay(hours: List<HourlyItem>, year: Int, dayOfYear: Int) = hours.filter {
        val calendar = Calendar.getInstance().apply { timeInMillis = it.time * 1000L }
        CalendarUtils.year(calendar) == year && CalendarUtils.dayOfYear(calendar) == dayOfYear
    }

    /** The hours from dayStart to dayEnd (epoch milliseconds). */
    @JvmStatic
    fun filterForDay(hours: List<HourlyItem>, dayStart: Long, dayEnd: Long) =
        ArrayList(hours.filter { it.time * 1000L in dayStart..dayEnd })
}
