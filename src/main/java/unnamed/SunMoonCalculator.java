/*
 * Computes one day's sun and moon figures for a place and time zone with the commons-suncalc
 * library and returns them as a SunMoonResult. calculate runs computeSunEvents for one visual and
 * three twilight sun searches, and turns today's and yesterday's events into day lengths through
 * calculateDaylight. It reads moon rise and set for the date and illumination at the given now,
 * names the phase from that illumination, and keeps the earliest three of the next four principal
 * phases. Rise and set searches each cover one day from local midnight.
 */
package unnamed;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonPhase.Phase;
import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;
import org.shredzone.commons.suncalc.SunTimes.Twilight;

/**
 * Abstract with only static members, so it is used without an instance.
 */
public abstract class SunMoonCalculator {

    /**
     * The four principal phases whose next occurrences are searched for.
     */
    public static final List moonPhases = CollectionsKt.listOf(new Phase[]{Phase.NEW_MOON, Phase.FIRST_QUARTER, Phase.FULL_MOON, Phase.LAST_QUARTER});

    /**
     * Only illumination, waxing and moon age depend on now; the polar state tests always-up before
     * always-down.
     */
    public static SunMoonResult calculate(final LocalDate date,
                                          final double latitude,
                                          final double longitude,
                                          final ZoneId zone,
                                          final ZonedDateTime now) {
        // Visual sunrise/sunset
        SunTimes sunrise = computeSunEvents(date, latitude, longitude, zone, null);

        // Polar classification for the day
        PolarState polar = sunrise.isAlwaysUp()
                ? PolarState.MIDNIGHT_SUN
                : (sunrise.isAlwaysDown() ? PolarState.POLAR_NIGHT : PolarState.NONE);

        // Daylight & yesterday's daylight
        Duration daylight = calculateDaylight(date, zone, sunrise);
        LocalDate yesterdayDate = date.minusDays(1);
        // Yesterday gets its own one-day search from its own midnight; e.g. 43500 s today and
        // 43320 s yesterday give 180/60 = 3 minutes, and a shorter day gives a negative count.
        Duration yesterdayDaylight = calculateDaylight(
                yesterdayDate,
                zone,
                computeSunEvents(date.minusDays(1), latitude, longitude, zone, null)
        );

        // Change in day length against yesterday, in minutes
        long daylightDiffMinutes = MathKt.roundToLong(
                (daylight.getSeconds() - yesterdayDaylight.getSeconds()) / 60.0
        );

        // Moon rise/set (today only), scanned from local midnight of date
        MoonTimes moonTimes = MoonTimes.compute().on(date).at(latitude, longitude).timezone(zone)
                .limit(Duration.ofDays(1L)).execute();
        // Either value is null when that event falls outside the one-day window, so the result's
        // moonrise and moonset may be null.
        ZonedDateTime moonrise = moonTimes.getRise();
        ZonedDateTime moonset = moonTimes.getSet();

        // Moon illumination & phase
        // Illumination and phase are taken at now, not at date, so they do not change with
        // the requested day.
        MoonIllumination illumination = MoonIllumination.compute().on(now).execute();
        double illuminationFraction = illumination.getFraction();
        // Negative angles mean waxing; the angle also sets the age below, e.g. -90 gives 90/360 ×
        // 29.530588 ≈ 7.38 days and 0 gives about 14.77 days.
        double phaseAngleDegrees = illumination.getPhase();
        boolean waxing = phaseAngleDegrees < 0.0;
        // Age of the Moon in days within a mean synodic month
        double moonAgeDays = (phaseAngleDegrees + 180.0) / 360.0 * 29.530588;

        ZonedDateTime sunriseTime = sunrise.getRise();
        ZonedDateTime sunsetTime = sunrise.getSet();
        ZonedDateTime transitTime = sunrise.getNoon();

        // Twilights
        SunTimes civilSunEvents = computeSunEvents(date, latitude, longitude, zone, Twilight.CIVIL);
        // Each pair holds the morning and evening crossing of that twilight's angle; a side is
        // null when it falls outside the day's window.
        Pair<ZonedDateTime, ZonedDateTime> civilTwilight = new Pair<>(civilSunEvents.getRise(), civilSunEvents.getSet());

        SunTimes nauticalSunEvents = computeSunEvents(date, latitude, longitude, zone, Twilight.NAUTICAL);
        Pair<ZonedDateTime, ZonedDateTime> nauticalTwilight = new Pair<>(nauticalSunEvents.getRise(), nauticalSunEvents.getSet());

        SunTimes astronomicalSunEvents = computeSunEvents(date, latitude, longitude, zone, Twilight.ASTRONOMICAL);
        Pair<ZonedDateTime, ZonedDateTime> astronomicalTwilight = new Pair<>(astronomicalSunEvents.getRise(), astronomicalSunEvents.getSet());

        // Check order matters: extremes first, then the ±0.03 band around half, so 0.48 waxing is
        // FIRST_QUARTER rather than a crescent, 0.02 is NEW_MOON either way, and 0.6 waxing ends
        // as WAXING_GIBBOUS.
        MoonPhase phaseName;
        // Near-zero illumination: New Moon
        if (illuminationFraction < 0.03) {
            phaseName = MoonPhase.NEW_MOON;
        } else if (illuminationFraction > 0.97) { // Very high illumination: Full Moon
            phaseName = MoonPhase.FULL_MOON;
        } else if (Math.abs(illuminationFraction - 0.5) <= 0.03) { // Illumination about half: Quarters
            if (waxing) {
                phaseName = MoonPhase.FIRST_QUARTER;
            } else {
                phaseName = MoonPhase.LAST_QUARTER;
            }
        } else if (illuminationFraction < 0.5) { // Crescents (less than half illuminated)
            if (waxing) {
                phaseName = MoonPhase.WAXING_CRESCENT;
            } else {
                phaseName = MoonPhase.WANING_CRESCENT;
            }
        } else if (waxing) { // Gibbous phases (more than half illuminated)
            phaseName = MoonPhase.WAXING_GIBBOUS;
        } else {
            phaseName = MoonPhase.WANING_GIBBOUS;
        }

        // Start search from local midnight of the given day
        ZonedDateTime searchFrom = date.atStartOfDay(zone);
        Iterable phases = SunMoonCalculator.moonPhases;
        // Returns the list's size, 4; the 10 only applies to iterables that are not collections.
        int phaseCount = CollectionsKt.collectionSizeOrDefault(phases, 10);
        ArrayList events = new ArrayList<>(phaseCount);
        for (Phase phase : (Iterable<Phase>) phases) {
            // The next time the phase occurs, to about 30 seconds
            ZonedDateTime phaseUtc = org.shredzone.commons.suncalc.MoonPhase.compute().on(searchFrom).phase(phase).execute().getTime();
            ZonedDateTime phaseDateTime = phaseUtc.withZoneSameInstant(zone);
            // Maps by constant name, so MoonPhase must define all four library names or valueOf
            // throws IllegalArgumentException.
            MoonPhase eventPhase = MoonPhase.valueOf(phase.name());
            // Counts calendar days in zone, not 24-hour spans: a phase just after midnight of date
            // gives 0, and one late on the following day gives 1.
            long daysUntil = ChronoUnit.DAYS.between(date, phaseDateTime.toLocalDate());
            events.add(new MoonPhaseEvent(eventPhase, phaseDateTime, daysUntil));
        }

        // Sort by date and take 3
        List nextThreePhaseEvents = CollectionsKt.take(CollectionsKt.sortedWith(events, Comparator.comparing((MoonPhaseEvent event) -> event.date)), 3);

        return new SunMoonResult(
                date,
                zone,
                polar,
                sunriseTime,
                sunsetTime,
                transitTime,
                civilTwilight,
                nauticalTwilight,
                astronomicalTwilight,
                daylight,
                daylightDiffMinutes,
                moonrise,
                moonset,
                illuminationFraction,
                waxing,
                moonAgeDays,
                phaseName,
                nextThreePhaseEvents
        );
    }

    /**
     * Length of daylight on the given day.
     */
    public static Duration calculateDaylight(LocalDate date, ZoneId zone, SunTimes eventTimes) {
        ZonedDateTime riseTime = eventTimes.getRise();
        ZonedDateTime setTime = eventTimes.getSet();
        Duration dayDuration;

        // Polar flags win over the times, so a midnight-sun day counts 24 hours even when the
        // calendar day has 23 or 25.
        if (eventTimes.isAlwaysUp()) {
            dayDuration = Duration.ofHours(24);
        } else if (eventTimes.isAlwaysDown()) {
            dayDuration = Duration.ZERO;
        } else if (riseTime != null && setTime != null) {
            // E.g. rise 06:10 and set 18:40 give 12h30m.
            dayDuration = Duration.between(riseTime, setTime);
            // A set before the rise, e.g. rise 20:00 and set 01:00, gives -19h, and adding 24
            // gives 5h.
            if (dayDuration.isNegative()) {
                dayDuration = dayDuration.plusHours(24); // Handle cases where sunset is past midnight
            }
        } else if (riseTime != null) {
            // Only a rise: daylight runs to the next local midnight, e.g. rise 10:00 gives 14h on
            // an ordinary day.
            ZonedDateTime nextMidnight = date.plusDays(1).atStartOfDay(zone);
            dayDuration = Duration.between(riseTime, nextMidnight);
        } else if (setTime != null) {
            // Only a set: daylight runs from local midnight to the set.
            ZonedDateTime dayStart = date.atStartOfDay(zone);
            dayDuration = Duration.between(dayStart, setTime);
        } else {
            dayDuration = Duration.ZERO;
        }
        return dayDuration;
    }


    /**
     * A null type keeps the library's default search, which calculate treats as visual sunrise and
     * sunset; a twilight type searches for that twilight's angle instead. Events after the one-day
     * window are not reported.
     */
    public static SunTimes computeSunEvents(final LocalDate date,
                                            final double latitude,
                                            final double longitude,
                                            final ZoneId zone,
                                            final Twilight type) {
        SunTimes.Parameters builder = SunTimes.compute().on(date).at(latitude, longitude).timezone(zone)
                .limit(Duration.ofDays(1L));
        if (type != null) {
            builder.twilight(type);
        }
        return builder.execute();
    }
}
