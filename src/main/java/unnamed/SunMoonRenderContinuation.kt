/*
 * Renders sun and moon data either for home-screen widgets or for the sun/moon screen, with
 * variant choosing the path and the five constructor fields cast to a different type on each path.
 * In variant 0 the fields are a widget manager, a provider, an id array and a pending broadcast
 * result, and the update itself is handed to WidgetUpdater.VARIANT_12. In variant 1 they are the
 * current time, a target date, a zone and a location holder. SunMoonCalculator runs off the main
 * thread, and its state then fills the activity's binding, switching between a polar layout and a
 * normal layout.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.astronomy.MoonDiscView
import com.ixbezo.compasspro.tools.astronomy.SunArcView
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import java.io.Serializable
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body shared by the widget refresh (variant 0) and the sun/moon screen refresh (variant 1).
 */
class SunMoonRenderContinuation(
    @JvmField val context: Context,
    @JvmField val managerOrTime: Any?,
    @JvmField val providerOrDate: Any?,
    @JvmField val widgetIdsOrZone: Serializable?,
    @JvmField val resultOrLocation: Any?,
    @JvmField val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each field must hold the type its variant casts it to, or the cast throws ClassCastException
     * before any work starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                // The pending result is read before the try so that finish runs on both the
                // failure path and the success path of updateWidget.
                val pendingResult = resultOrLocation as BroadcastReceiver.PendingResult
                try {
                    val updater = WidgetUpdater.VARIANT_12
                    val manager = managerOrTime as AppWidgetManager
                    val type = (providerOrDate as WidgetProviderBase).widgetType
                    val ids = widgetIdsOrZone as IntArray
                    updater.updateWidget(context, manager, type, ids)
                } catch (e: Throwable) {
                    // Finish comes before the rethrow so that a failing update still releases the
                    // broadcast.
                    pendingResult.finish()
                    throw e
                }
                pendingResult.finish()
            }
            else -> {
                val time = managerOrTime as ZonedDateTime
                val activity = context as SunMoonActivity
                val location = (resultOrLocation as LocationHolder).location
                // The calculation runs on Dispatchers.Default, and when withContext returns,
                // execution continues in the caller's context, so the view updates below do not
                // run on the worker pool.
                val state = withContext(Dispatchers.Default) {
                    SunMoonCalculator.calculate(
                        providerOrDate as LocalDate, location.latitude, location.longitude, widgetIdsOrZone as ZoneId, time
                    )
                }
                val binding = activity.binding()
                val daylightText = binding.txtDaylight
                val polarBodyText = binding.txtPolarBody
                val timeFormat = AppPrefs.prefs.getInt("TIME_FORMAT", 0)
                var is24HourFormat = DateFormat.is24HourFormat(activity)
                // TIME_FORMAT 1 forces 24-hour time and 2 forces 12-hour time; any other value,
                // including the default 0, keeps the device setting read just above.
                if (timeFormat != 1) {
                    if (timeFormat == 2) {
                        is24HourFormat = false
                    }
                } else {
                    is24HourFormat = true
                }
                val locale = Locale.getDefault()
                val today = time.toLocalDate()
                val dayLabel = binding.txtDayLabel
                val date = state.date
                val phase = state.moonPhase
                val dayLength = state.dayLength
                val polar = state.polarState
                val sunset = state.sunset
                val solarNoon = state.solarNoon
                val sunrise = state.sunrise
                // This is the signed day distance from today to the shown date: a date one day
                // before today gives -1 and YESTERDAY, and any distance outside -1..1 falls to
                // OTHER.
                val between = ChronoUnit.DAYS.between(today, date)
                val relation = when (between) {
                    -1L -> DayRelation.YESTERDAY
                    0L -> DayRelation.TODAY
                    1L -> DayRelation.TOMORROW
                    else -> DayRelation.OTHER
                }
                val displayName = when (relation) {
                    DayRelation.YESTERDAY -> activity.getString(R.string.sunmoon_yesterday)
                    DayRelation.TODAY -> activity.getString(R.string.sunmoon_today)
                    DayRelation.TOMORROW -> activity.getString(R.string.sunmoon_tomorrow)
                    // Beyond one day either side, the label is the weekday name in the default
                    // locale instead of a relative word.
                    DayRelation.OTHER -> date.dayOfWeek.getDisplayName(TextStyle.FULL, locale)
                }
                dayLabel.setText(displayName)
                binding.txtDate.setText(DateTimeFormatter.ofPattern("EEE, d MMM yyyy", locale).format(date))
                // Paging is limited to 365 days either side of today through activity.dayOffset,
                // and each button is disabled once the offset reaches its bound.
                binding.btnPrevDay.setEnabled(activity.dayOffset > -365)
                binding.btnNextDay.setEnabled(activity.dayOffset < 365)
                binding.txtSunrise.setText(TimeFormatting.formatTime(sunrise, is24HourFormat, locale))
                binding.txtNoon.setText(TimeFormatting.formatTime(solarNoon, is24HourFormat, locale))
                binding.txtSunset.setText(TimeFormatting.formatTime(sunset, is24HourFormat, locale))
                // Any polar state other than NONE hides the sun arc and the twilight rows and
                // shows the polar block; each branch below then fills only the views shown in its
                // case.
                val isPolar = polar != PolarState.NONE
                binding.sunArc.setVisibility(if (isPolar) View.GONE else View.VISIBLE)
                binding.layPolar.setVisibility(if (isPolar) View.VISIBLE else View.GONE)
                polarBodyText.setVisibility(if (isPolar) View.VISIBLE else View.GONE)
                binding.layTwilight.setVisibility(if (isPolar) View.GONE else View.VISIBLE)
                if (isPolar) {
                    // Only MIDNIGHT_SUN picks the midnight-sun strings; every other polar state is
                    // shown with the polar-night strings.
                    val midnightSun = polar == PolarState.MIDNIGHT_SUN
                    binding.txtPolarTitle.setText(
                        if (midnightSun) R.string.sunmoon_midnight_sun_title else R.string.sunmoon_polar_night_title
                    )
                    polarBodyText.setText(
                        if (midnightSun) R.string.sunmoon_midnight_sun_body else R.string.sunmoon_polar_night_body
                    )
                    // On this path the daylight line also carries the moon illumination and the
                    // lowercased phase label, because the moon views are updated only in the
                    // non-polar branch.
                    daylightText.setText(
                        activity.getString(
                            R.string.sunmoon_daylight_moon_format,
                            TimeFormatting.formatDuration(dayLength),
                            state.illuminationPercent(),
                            activity.getString(MoonPhaseLabels.labelRes(phase)).lowercase(locale)
                        )
                    )
                } else {
                    if (date == today) {
                        // Sun position on today's arc, as a fraction of the time between sunrise and sunset.
                        val span = if (sunrise != null && sunset != null) {
                            Duration.between(sunrise, sunset).toMillis()
                        } else {
                            0L
                        }
                        // Progress is the elapsed fraction of daylight: with sunrise 06:00, sunset
                        // 18:00 and now 09:00, the span is 12 h and progress is 3/12 = 0.25. It
                        // stays null when an event is missing, the span is not positive, or now
                        // lies outside daylight.
                        val progress: Float? =
                            if (sunrise != null && sunset != null && span > 0L &&
                                !time.isBefore(sunrise) && !time.isAfter(sunset)
                            ) {
                                (Duration.between(sunrise, time).toMillis().toDouble() / span).toFloat()
                            } else {
                                null
                            }
                        // Without a progress value, the marker sits at 1 after sunset and at 0
                        // otherwise, which covers both before sunrise and missing event times.
                        val marker = progress ?: if (sunset != null && time.isAfter(sunset)) 1.0f else 0.0f
                        val arc: SunArcView = activity.binding().sunArc
                        val nowLabel = activity.getString(
                            R.string.sunmoon_now_format,
                            TimeFormatting.formatTime(time, is24HourFormat, locale)
                        )
                        // altitude takes the nullable progress while fraction takes the clamped
                        // marker, and invalidate then requests a redraw with both.
                        arc.altitude = progress
                        arc.fraction = marker.coerceIn(0.0f, 1.0f)
                        arc.label = nowLabel
                        arc.invalidate()
                    } else {
                        // On other days the arc shows solar noon instead of the current time.
                        val span = if (sunrise != null && sunset != null && solarNoon != null) {
                            Duration.between(sunrise, sunset).toMillis()
                        } else {
                            0L
                        }
                        // For other days, progress is where solar noon falls in daylight: noon at
                        // 12:00 between 06:00 and 18:00 gives 0.5. It is null under the same
                        // conditions as today, plus a missing noon.
                        val progress: Float? =
                            if (sunrise != null && sunset != null && solarNoon != null && span > 0L &&
                                !solarNoon.isBefore(sunrise) && !solarNoon.isAfter(sunset)
                            ) {
                                (Duration.between(sunrise, solarNoon).toMillis().toDouble() / span).toFloat()
                            } else {
                                null
                            }
                        val arc: SunArcView = activity.binding().sunArc
                        // Past days put the marker at the end of the arc and future days at the
                        // start, and the label is cleared so no current-time text is drawn.
                        val marker = if (date.isBefore(today)) 1.0f else 0.0f
                        arc.altitude = progress
                        arc.fraction = marker.coerceIn(0.0f, 1.0f)
                        arc.label = null
                        arc.invalidate()
                    }
                    val change = state.dayLengthChange
                    // The sign of dayLengthChange picks the wording and its magnitude is printed
                    // in minutes, so -3 renders as "3 min" inside the shorter string.
                    val changeText = if (change < 0L) {
                        activity.getString(R.string.sunmoon_daylight_shorter, "${-change} min")
                    } else if (change > 0L) {
                        activity.getString(R.string.sunmoon_daylight_longer, "$change min")
                    } else {
                        activity.getString(R.string.sunmoon_daylight_same)
                    }
                    val daylight = activity.getString(
                        R.string.sunmoon_daylight_format,
                        TimeFormatting.formatDuration(dayLength),
                        changeText
                    )
                    daylightText.setText(daylight)
                    val civil = state.civilTwilight
                    val nautical = state.nauticalTwilight
                    val astronomical = state.astronomicalTwilight
                    // Row i of layTwilight receives the i-th twilight pair, so the layout needs at
                    // least three children, in civil, nautical, astronomical order.
                    listOf(
                        Triple(R.string.sunmoon_civil, civil.first, civil.second),
                        Triple(R.string.sunmoon_nautical, nautical.first, nautical.second),
                        Triple(R.string.sunmoon_astronomical, astronomical.first, astronomical.second)
                    ).forEachIndexed { index, (labelRes, start, end) ->
                        val row = TwilightRowBinding.bind(
                            activity.binding().layTwilight.getChildAt(index)
                        )
                        row.title.setText(labelRes)
                        // A null start or end shows an em dash; otherwise it is formatted with the
                        // same 12- or 24-hour choice as the other times.
                        row.startTime.setText(
                            if (start == null) {
                                "\u2014"
                            } else {
                                DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "h:mm a", locale)
                                    .format(start)
                            }
                        )
                        row.endTime.setText(
                            if (end == null) {
                                "\u2014"
                            } else {
                                DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "h:mm a", locale)
                                    .format(end)
                            }
                        )
                    }
                    val moonBinding = activity.binding()
                    val disc: MoonDiscView = moonBinding.moonDisc
                    val phaseFraction = state.moonPhaseFraction
                    val waxing = state.waxing
                    // Both disc properties are set before a single invalidate requests the redraw.
                    disc.phase = phaseFraction
                    disc.waxing = waxing
                    disc.invalidate()
                    moonBinding.txtMoonPhase.setText(MoonPhaseLabels.labelRes(phase))
                    moonBinding.txtMoonIllum.setText(
                        activity.getString(R.string.sunmoon_illuminated_format, state.illuminationPercent())
                    )
                    moonBinding.txtMoonAge.setText(
                        activity.getString(R.string.sunmoon_age_format, state.moonAge.toInt() + 1)
                    )
                    moonBinding.txtMoonrise.setText(
                        TimeFormatting.formatEventTime(state.moonrise, date, is24HourFormat, locale)
                    )
                    moonBinding.txtMoonset.setText(
                        TimeFormatting.formatEventTime(state.moonset, date, is24HourFormat, locale)
                    )
                    val formatter = DateTimeFormatter.ofPattern("EEE, d MMM", locale)
                    // Each upcoming phase fills the child of layNextPhases at the same index; new
                    // moons get the outline icon and every other phase gets the moon icon.
                    state.upcomingPhases.forEachIndexed { index, item ->
                        val event = item as MoonPhaseEvent
                        val row = ToolItemBinding.bindPhase(moonBinding.layNextPhases.getChildAt(index))
                        (row.imageView as ImageView).setImageResource(
                            if (event.phase == MoonPhase.NEW_MOON) R.drawable.ic_tool_circle_outline
                            else R.drawable.ic_tool_moon
                        )
                        (row.subView as TextView).setText(MoonPhaseLabels.labelRes(event.phase))
                        row.titleView.setText(formatter.format(event.date))
                        val days = event.daysUntil
                        (row.previewView as TextView).setText(
                            if (days == 0L) {
                                activity.getString(R.string.sunmoon_in_today)
                            } else if (days == 1L) {
                                activity.getString(R.string.sunmoon_in_one_day)
                            } else {
                                activity.getString(R.string.sunmoon_in_days, days.toInt())
                            }
                        )
                    }
                }
            }
        }
    }
}
