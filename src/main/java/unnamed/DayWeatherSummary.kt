package unnamed

/** A day's forecast as the daily digest shows it; the chance of rain in percent, or null. */
class DayWeatherSummary(
    @JvmField val tempMaxC: Double,
    @JvmField val tempMinC: Double,
    @JvmField val conditionId: Int,
    @JvmField val precipitationChance: Int?
)
