package unnamed;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Pair;

/** Sun and moon data of one day at one place, as computed by {@link SunMoonCalculator}. */
public final class SunMoonResult {
    public final LocalDate date;
    public final ZoneId zone;
    public final PolarState polarState;
    public final ZonedDateTime sunrise;
    public final ZonedDateTime sunset;
    public final ZonedDateTime solarNoon;
    /** Morning and evening crossing of each twilight angle; either is null when it does not occur. */
    public final Pair<ZonedDateTime, ZonedDateTime> civilTwilight;
    public final Pair<ZonedDateTime, ZonedDateTime> nauticalTwilight;
    public final Pair<ZonedDateTime, ZonedDateTime> astronomicalTwilight;
    public final Duration dayLength;
    /** Minutes of daylight gained since yesterday. */
    public final long dayLengthChange;
    public final ZonedDateTime moonrise;
    public final ZonedDateTime moonset;
    /** Lit fraction of the moon, 0 to 1. */
    public final double moonPhaseFraction;
    public final boolean waxing;
    /** Days since new moon. */
    public final double moonAge;
    public final MoonPhase moonPhase;
    /** The next three principal phases ({@link MoonPhaseEvent}), soonest first. */
    public final List upcomingPhases;

    public SunMoonResult(LocalDate date, ZoneId zone, PolarState polarState, ZonedDateTime sunrise,
                         ZonedDateTime sunset, ZonedDateTime solarNoon,
                         Pair<ZonedDateTime, ZonedDateTime> civilTwilight,
                         Pair<ZonedDateTime, ZonedDateTime> nauticalTwilight,
                         Pair<ZonedDateTime, ZonedDateTime> astronomicalTwilight, Duration dayLength,
                         long dayLengthChange, ZonedDateTime moonrise, ZonedDateTime moonset,
                         double moonPhaseFraction, boolean waxing, double moonAge, MoonPhase moonPhase,
                         List upcomingPhases) {
        this.date = date;
        this.zone = zone;
        this.polarState = polarState;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.solarNoon = solarNoon;
        this.civilTwilight = civilTwilight;
        this.nauticalTwilight = nauticalTwilight;
        this.astronomicalTwilight = astronomicalTwilight;
        this.dayLength = dayLength;
        this.dayLengthChange = dayLengthChange;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.moonPhaseFraction = moonPhaseFraction;
        this.waxing = waxing;
        this.moonAge = moonAge;
        this.moonPhase = moonPhase;
        this.upcomingPhases = upcomingPhases;
    }

    /** The lit fraction of the moon in whole percent. */
    public int illuminationPercent() {
        return (int) Math.round(moonPhaseFraction * 100.0);
    }
}
