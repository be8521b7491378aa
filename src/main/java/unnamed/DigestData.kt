package unnamed

import java.time.ZonedDateTime
import kotlin.math.roundToInt

/** One morning digest: the day's sun and moon, its forecast (null when none came) and its kind. */
class DigestData(@JvmField val sunMoon: SunMoonData, @JvmField val weather: DayWeatherSummary?, @JvmField val kind: DigestKind)

/** What a digest leads with, in order of precedence; key names it in the tap intent. */
enum class DigestKind(@JvmField val key: String) {
    FULL_MOON("full_moon"), NEW_MOON("new_moon"), RAIN("rain"), WEATHER("weather"), SUN("sun")
}

/** The day's sun and moon as the digest shows them. */
class SunMoonData(result: SunMoonResult) {
    @JvmField val sunrise: ZonedDateTime? = result.sunrise
    @JvmField val sunset: ZonedDateTime? = result.sunset
    @JvmField val polarState: PolarState = result.polarState
    @JvmField val daylightSeconds: Long = result.dayLength.seconds
    @JvmField val daylightDeltaMinutes: Long = result.dayLengthChange
    @JvmField val timeZone = result.zone
    /** When the moon is full on this day, else null. */
    @JvmField val fullMoon: ZonedDateTime? = result.phaseToday(MoonPhase.FULL_MOON)
    private val litFraction = result.moonPhaseFraction

    fun illuminatedPercent() = (litFraction * 100).roundToInt()
}

/** When the principal phase falls on the result's day, else null. */
fun SunMoonResult.phaseToday(phase: MoonPhase): ZonedDateTime? =
    upcomingPhases.filterIsInstance<MoonPhaseEvent>().firstOrNull { it.phase == phase && it.daysUntil == 0L }?.date
