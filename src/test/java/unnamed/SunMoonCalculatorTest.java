/*
 * Checks SunMoonCalculator.calculate against almanac sun, twilight and moon times, each within a
 * tolerance in minutes. One case is an ordinary summer day in Berlin. Others are polar day and
 * polar night at 69.65°N, and the moon phase name at given instants. Each call takes a date, a
 * position, a zone and a "now", and returns a SunMoonResult. The tests read its times, polar
 * state, day length and upcoming phases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Test;

/** Expected times are almanac values (Berlin 52.52N 13.405E; Tromsø 69.65N 18.96E). */
public class SunMoonCalculatorTest {
    private static final ZoneId BERLIN = ZoneId.of("Europe/Berlin");
    private static final ZoneId OSLO = ZoneId.of("Europe/Oslo");

    /**
     * Passes when the two instants differ by at most the given number of whole minutes in either
     * direction; the offsets in the strings compare as instants.
     */
    private static void assertNear(String expected, ZonedDateTime actual, int minutes) {
        long off = Duration.between(ZonedDateTime.parse(expected), actual).abs().toMinutes();
        assertTrue(expected + " vs " + actual, off <= minutes);
    }

    private static SunMoonResult berlin(LocalDate date, ZonedDateTime now) {
        return SunMoonCalculator.calculate(date, 52.52, 13.405, BERLIN, now);
    }

    @Test
    public void summerSolsticeInBerlin() {
        // civilTwilight and astronomicalTwilight are pairs: the first is the morning time and the
        // second the evening time.
        SunMoonResult r = berlin(LocalDate.of(2024, 6, 21), ZonedDateTime.of(2024, 6, 21, 12, 0, 0, 0, BERLIN));
        assertEquals(PolarState.NONE, r.polarState);
        assertNear("2024-06-21T04:43+02:00", r.sunrise, 2);
        assertNear("2024-06-21T21:33+02:00", r.sunset, 2);
        assertNear("2024-06-21T13:08+02:00", r.solarNoon, 2);
        assertNear("2024-06-21T03:52+02:00", r.civilTwilight.getFirst(), 2);
        assertNear("2024-06-21T22:24+02:00", r.civilTwilight.getSecond(), 2);
        // No astronomical night at this latitude in June.
        assertNull(r.astronomicalTwilight.getFirst());
        // At the solstice the day length changes by zero from one day to the next.
        assertEquals(0, r.dayLengthChange);
        assertNear("2024-06-21T21:55+02:00", r.moonrise, 5);
        // Next principal phases from midnight: full 22 Jun 01:07Z, last quarter 28 Jun 21:53Z, new 5 Jul 22:57Z.
        MoonPhaseEvent full = (MoonPhaseEvent) r.upcomingPhases.get(0);
        MoonPhaseEvent last = (MoonPhaseEvent) r.upcomingPhases.get(1);
        MoonPhaseEvent next = (MoonPhaseEvent) r.upcomingPhases.get(2);
        // The three phases reached from Berlin midnight on 21 June are full, last quarter and new.
        assertEquals(3, r.upcomingPhases.size());
        assertEquals(MoonPhase.FULL_MOON, full.phase);
        assertNear("2024-06-22T01:07Z", full.date, 10);
        // daysUntil counts calendar days in the Berlin zone. Last quarter at 28 Jun 21:53Z is
        // 23:53 local, 7 days ahead. New moon at 5 Jul 22:57Z is 6 Jul 00:57 local, 15 days ahead.
        assertEquals(1, full.daysUntil);
        assertEquals(MoonPhase.LAST_QUARTER, last.phase);
        assertEquals(7, last.daysUntil);
        assertEquals(MoonPhase.NEW_MOON, next.phase);
        assertEquals(15, next.daysUntil);
    }

    @Test
    public void polarDayAndNightInTromso() {
        LocalDate june = LocalDate.of(2024, 6, 21);
        // "now" is local midnight in the Oslo zone on the same date.
        SunMoonResult day = SunMoonCalculator.calculate(june, 69.65, 18.96, OSLO, june.atStartOfDay(OSLO));
        assertEquals(PolarState.MIDNIGHT_SUN, day.polarState);
        // Midnight sun gives a full 24-hour day, and polar night gives zero hours with no sunrise.
        assertEquals(Duration.ofHours(24), day.dayLength);

        LocalDate december = LocalDate.of(2024, 12, 21);
        SunMoonResult night = SunMoonCalculator.calculate(december, 69.65, 18.96, OSLO, december.atStartOfDay(OSLO));
        assertEquals(PolarState.POLAR_NIGHT, night.polarState);
        assertEquals(Duration.ZERO, night.dayLength);
        assertNull(night.sunrise);
        // In polar night the sun never rises, but civil twilight still has a morning time.
        assertTrue(night.civilTwilight.getFirst() != null);
    }

    /** The phase name follows the illumination at "now": 2024 first quarter 14 Jun 05:18Z, full 22 Jun 01:07Z, last quarter 28 Jun 21:53Z. */
    @Test
    public void moonPhaseNameFromIlluminationAtNow() {
        String[][] cases = {
                {"2024-06-14T05:18Z", "FIRST_QUARTER"}, {"2024-06-18T12:00Z", "WAXING_GIBBOUS"},
                {"2024-06-22T01:07Z", "FULL_MOON"}, {"2024-06-28T21:53Z", "LAST_QUARTER"},
                {"2024-07-02T12:00Z", "WANING_CRESCENT"}, {"2024-07-05T22:57Z", "NEW_MOON"}};
        for (String[] c : cases) {
            // Each instant is moved to Berlin, so the date passed in is the local date of that
            // instant.
            ZonedDateTime now = ZonedDateTime.parse(c[0]).withZoneSameInstant(BERLIN);
            SunMoonResult r = berlin(now.toLocalDate(), now);
            assertEquals(c[0], MoonPhase.valueOf(c[1]), r.moonPhase);
        }
        // At first quarter the moon is still waxing.
        assertTrue(berlin(LocalDate.of(2024, 6, 14), ZonedDateTime.parse("2024-06-14T05:18Z")).waxing);
    }
}
