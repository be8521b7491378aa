/*
 * Works out a day's moon rise and set, the Moon's illumination at a given instant, the Sun's
 * visual and twilight events, and the next times of the four principal phases. Rise and set for
 * both bodies come from altitude samples stepped from local midnight, with a parabola through each
 * three consecutive samples locating horizon crossings; computeSunEvents also locates transit and
 * nadir from the parabola's vertex. Phase times come from a seven-day bracketing walk followed by
 * a regula falsi search. A missing location ends in Checks.fail.
 */
package unnamed;

// The inlined commons-suncalc internals of SunMoonCalculator; the built copy calls the library.

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class SunMoonCalculator {

    /**
     * The four principal phases whose next occurrences are searched for.
     */
    public static final List moonPhases = ArrayLists.of(new PrimaryMoonPhase[]{PrimaryMoonPhase.NEW_MOON, PrimaryMoonPhase.FIRST_QUARTER, PrimaryMoonPhase.FULL_MOON, PrimaryMoonPhase.LAST_QUARTER});

    /**
     * now fixes the instant for illumination, waxing and moon age, while date, latitude, longitude
     * and zone drive the rest; the result is built only where the limit is non-negative and both
     * coordinates are set.
     */
    public static SunMoonResult calculate(final LocalDate date,
                                          final double latitude,
                                          final double longitude,
                                          final ZoneId zone,
                                          final ZonedDateTime now) {
        // Moon rise/set (today only)
        MoonEventTimesBuilder moonTimesBuilder = new MoonEventTimesBuilder();
        moonTimesBuilder.limit = Duration.ofDays(365L);
        moonTimesBuilder.horizon = AstroMath.angle(0.0);
        // Reads the zone of the builder's current dateTime, so that field must already be non-null
        // at this point.
        ZonedDateTime localMidnight = ZonedDateTime.of(date, LocalTime.MIDNIGHT, moonTimesBuilder.dateTime.getZone());
        Objects.requireNonNull(localMidnight, "dateTime");
        moonTimesBuilder.dateTime = localMidnight;
        moonTimesBuilder.withLocation(latitude, longitude);
        // withZoneSameLocal keeps the 00:00 wall time and changes only the zone, so the search
        // starts at local midnight in zone.
        ZonedDateTime zonedMidnight = moonTimesBuilder.dateTime.withZoneSameLocal(zone);
        Objects.requireNonNull(zonedMidnight, "dateTime");
        moonTimesBuilder.dateTime = zonedMidnight;
        Duration moonSearchLimit = Duration.ofDays(1L);
        if (moonSearchLimit != null && !moonSearchLimit.isNegative()) {
            moonTimesBuilder.limit = moonSearchLimit;
            // Both coordinates come from withLocation above; if either is null, control falls
            // through to the geolocation failure.
            if (moonTimesBuilder.latitude != null && moonTimesBuilder.longitude != null) {
                ZonedDateTime searchStart = moonTimesBuilder.dateTime;
                JulianDateTime jd = new JulianDateTime(searchStart);
                // The one-day limit gives hoursSpan 86400000 / 3.6e6 = 24.0 and steps 24, so
                // windows are centred at offsets 0 through 24.
                double hoursSpan = moonTimesBuilder.limit.toMillis() / 3.6E06;
                int steps = (int) Math.ceil(hoursSpan);
                // The seed samples sit at offsets -1, 0 and +1, in the same units as hoursSpan; y0
                // lies before the start, so a crossing just after midnight can still be bracketed.
                double y0 = moonTimesBuilder.altitudeAt(jd.plusDays(-1.0));
                double y1 = moonTimesBuilder.altitudeAt(jd.plusDays(0.0));
                double y2 = moonTimesBuilder.altitudeAt(jd.plusDays(1.0));
                Double riseHour = null;
                Double setHour = null;
                int t = 0;
                // Hourly samples; a parabola through three samples brackets each horizon crossing
                while (t <= steps) {
                    // root() and offsetValue are measured from the window's centre, so adding t
                    // turns them into offsets from the start.
                    RootBracket roots = new RootBracket(y0, y1, y2);
                    int kind = roots.kind;
                    if (kind == 1) {
                        double planeTime = roots.root() + t;
                        // With one crossing, a negative first sample means the Moon was below the
                        // horizon, so it is a rise, otherwise a set; e.g. t = 5 and root() = -0.4
                        // give a rise at 4.6. Only the first of each within [0, hoursSpan) is
                        // kept.
                        if (y0 < 0.0) {
                            if (riseHour == null && planeTime >= 0.0 && planeTime < hoursSpan) {
                                riseHour = planeTime;
                            }
                        } else if (setHour == null && planeTime >= 0.0 && planeTime < hoursSpan) {
                            setHour = planeTime;
                        }
                    } else if (kind == 2) {
                        double value = roots.offsetValue;
                        // With two crossings in one window, the slope sign decides which is which:
                        // a negative slope makes offsetValue the rise and root() the set,
                        // otherwise the reverse.
                        double coefficient = roots.slope;
                        if (riseHour == null) {
                            double planeTime = t + (coefficient < 0.0 ? value : roots.root());
                            if (planeTime >= 0.0 && planeTime < hoursSpan) {
                                riseHour = planeTime;
                            }
                        }
                        if (setHour == null) {
                            double planeTime = t + (coefficient < 0.0 ? roots.root() : value);
                            if (planeTime >= 0.0 && planeTime < hoursSpan) {
                                setHour = planeTime;
                            }
                        }
                    }
                    if (riseHour != null && setHour != null) {
                        break; // Early exit if both are found
                    }
                    // Sliding the window costs one new sample per step: the old middle and end
                    // become the new start and middle.
                    t++;
                    double next = moonTimesBuilder.altitudeAt(jd.plusDays(t + 1.0));
                    y0 = y1;
                    y1 = y2;
                    y2 = next;
                }
                ZonedDateTime moonrise;
                // An event with no crossing inside the span stays null, e.g. on a day the Moon
                // never rises.
                if (riseHour != null) {
                    moonrise = jd.plusDays(riseHour).dateTime;
                } else {
                    moonrise = null;
                }
                ZonedDateTime moonset = setHour != null ? jd.plusDays(setHour.doubleValue()).dateTime : null;

                // Moon illumination & phase
                ZonedDateTime.now();
                // Illumination uses now, not date, so these values do not change with the
                // requested day.
                JulianDateTime nowJd = new JulianDateTime(now);
                // Both positions are taken through the inverse of the same frame at now, so the
                // two vectors share one coordinate system for the angles below.
                Vector3 sun = AstroMath.frameAt(nowJd).inverse().transform(MathUtils.sunPosition(nowJd));
                Vector3 moon = AstroMath.frameAt(nowJd).inverse().transform(MoonEphemeris.moonPosition(nowJd));
                double sunZ = sun.z;
                double sunY = sun.y;
                double sunX = sun.x;
                double moonY = moon.y;
                double moonZ = moon.z;
                double moonX = moon.x;
                double moonDistance = moon.length();
                // Phase angle: supplement of the Sun-Moon elongation seen from Earth
                double phaseAngle = 3.141592653589793 - Math.acos((moonZ * sunZ + (moonY * sunY + moonX * sunX)) / (sun.length() * moonDistance));
                // The cross product moon × sun; the sign of its theta sets the sign of the phase
                // angle in degrees.
                Vector3 orbitNormal = new Vector3(moonY * sunZ - moonZ * sunY, moonZ * sunX - moonX * sunZ, moonX * sunY - moonY * sunX);
                double cosSunTheta = Math.cos(sun.theta());
                double sinDeltaPhi = Math.sin(sun.phi() - moon.phi());
                double sinSunTheta = Math.sin(sun.theta());
                double cosMoonTerm = Math.cos(moon.theta()) * sinSunTheta;
                double cosSunThetaAgain = Math.cos(sun.theta());
                double sinMoonTerm = Math.sin(moon.theta()) * cosSunThetaAgain;
                double positionAngle = Math.atan2(sinDeltaPhi * cosSunTheta, cosMoonTerm - Math.cos(sun.phi() - moon.phi()) * sinMoonTerm);
                double dx = moonX - sunX;
                double dy = moonY - sunY;
                double dz = moonZ - sunZ;
                new Vector3(dx, dy, dz);
                double sunMoonDistance = Math.sqrt(dz * dz + (dy * dy + dx * dx));
                double sunDistance = Math.sqrt(sunZ * sunZ + (sunY * sunY + sunX * sunX));
                double moonRange = Math.sqrt(moonZ * moonZ + (moonY * moonY + moonX * moonX));
                double elongation = Math.acos((sunDistance * sunDistance + moonRange * moonRange - sunMoonDistance * sunMoonDistance) / (moonRange * 2.0 * sunDistance));
                // 1737.1 km: radius of the Moon
                double angularRadius = Math.asin(1737.1 / moon.length());
                double darkLimbWidth = (1.0 - Math.cos(elongation)) * angularRadius;
                // Fraction lit from the phase angle: π (Moon toward the Sun) gives 0, π/2 gives
                // 0.5, and 0 (Moon opposite the Sun) gives 1.
                double illuminationFraction = (Math.cos(phaseAngle) + 1.0) / 2.0;
                // Signed degrees in [-180, 180]; a zero theta makes signum 0, so the angle becomes
                // 0 and the Moon counts as not waxing.
                double phaseAngleDegrees = Math.toDegrees(Math.signum(orbitNormal.theta()) * phaseAngle);
                Math.toDegrees(positionAngle);
                Math.toDegrees(elongation);
                Math.toDegrees(angularRadius);
                Math.toDegrees(darkLimbWidth);
                // A negative angle means waxing; in the age below, -180 gives day 0 and -90 gives
                // about 7.38 days.
                boolean waxing = phaseAngleDegrees < 0.0;
                // Age of the Moon in days within a mean synodic month
                double moonAgeDays = (phaseAngleDegrees + 180.0) / 360.0 * 29.530588;

                // A null type keeps the VISUAL angle and offset set at the start of
                // computeSunEvents.
                SunEventTimes sunrise = computeSunEvents(date, latitude, longitude, zone, null);
                ZonedDateTime sunriseTime = (ZonedDateTime) sunrise.sunrise;
                ZonedDateTime sunsetTime = (ZonedDateTime) sunrise.sunset;
                ZonedDateTime transitTime = (ZonedDateTime) sunrise.transit;

                // Twilights
                SunEventTimes civilSunEvents = computeSunEvents(date, latitude, longitude, zone, TwilightType.CIVIL);
                // Each range takes the morning and evening crossings of that twilight's angle;
                // either side is null when no crossing falls within the one-day window.
                DayRange civilTwilight = new DayRange((ZonedDateTime) civilSunEvents.sunrise, (ZonedDateTime) civilSunEvents.sunset, (byte) 10, false);

                SunEventTimes nauticalSunEvents = computeSunEvents(date, latitude, longitude, zone, TwilightType.NAUTICAL);
                DayRange nauticalTwilight = new DayRange((ZonedDateTime) nauticalSunEvents.sunrise, (ZonedDateTime) nauticalSunEvents.sunset, (byte) 10, false);

                SunEventTimes astronomicalSunEvents = computeSunEvents(date, latitude, longitude, zone, TwilightType.ASTRONOMICAL);
                DayRange astronomicalTwilight = new DayRange((ZonedDateTime) astronomicalSunEvents.sunrise, (ZonedDateTime) astronomicalSunEvents.sunset, (byte) 10, false);
                // Start search from local midnight of the given day
                ZonedDateTime searchFrom = date.atStartOfDay(zone);
                Iterable phases = SunMoonCalculator.moonPhases;
                int phaseCount = IterableSizes.sizeOf(phases);
                ArrayList events = new ArrayList<>(phaseCount);
                for (PrimaryMoonPhase phase : (Iterable<PrimaryMoonPhase>) phases) {
                    // Each phase gets a fresh search object, whose target and start are set before
                    // any evaluate call.
                    MoonPhaseSearch searchEngine = new MoonPhaseSearch();
                    searchEngine.phaseTarget = PrimaryMoonPhase.NEW_MOON.target;
                    searchEngine.phaseTarget = phase.target;
                    Objects.requireNonNull(searchFrom, "dateTime");
                    searchEngine.start = searchFrom;
                    JulianDateTime candidateTimeJulian = new JulianDateTime(searchFrom);
                    // Bracket the root in steps of seven days, in Julian centuries since J2000
                    double t1 = (candidateTimeJulian.julianDay - 51544.5) / 36525.0;
                    // t2 starts one seven-day step after t1; e.g. a start exactly at J2000 gives
                    // t1 = 0 and t2 = 7/36525 ≈ 0.000192.
                    double t2 = t1 + 0.0001916495550992471;
                    double v1 = searchEngine.evaluate(candidateTimeJulian, t1);
                    double v2 = searchEngine.evaluate(candidateTimeJulian, t2);
                    double v3;
                    // Steps forward a week at a time until an interval has v1 ≤ 0 ≤ v2, so
                    // intervals with equal signs or a falling residual are skipped and the bracket
                    // found always rises through zero.
                    for (; v1 * v2 > 0.0 || v2 < v1; v1 = v2, v2 = v3) {
                        double next = t2 + 0.0001916495550992471;
                        v3 = searchEngine.evaluate(candidateTimeJulian, next);
                        t1 = t2;
                        t2 = next;
                    }
                    // Endpoint values are evaluated again; a product of zero, where an endpoint is
                    // itself the root, also throws.
                    double f1 = searchEngine.evaluate(candidateTimeJulian, t1);
                    double f2 = searchEngine.evaluate(candidateTimeJulian, t2);
                    if (f1 * f2 >= 0.0) {
                        throw new ArithmeticException("No root within the given boundaries");
                    }
                    // Pegasus variant of regula falsi
                    int iterations = 30;
                    while (true) {
                        int remaining = iterations - 1;
                        if (iterations <= 0) {
                            throw new ArithmeticException("Maximum number of iterations exceeded");
                        }
                        double previous = t2;
                        // Secant step through (t1, f1) and (t2, f2); e.g. t1 = 0, f1 = -1, t2 = 1,
                        // f2 = 3 gives 1 - 3 × 1/4 = 0.25.
                        t2 = previous - f2 / ((f2 - f1) / (previous - t1));
                        double fNew = searchEngine.evaluate(candidateTimeJulian, t2);
                        // A sign change against f2 puts the root between the old t2 and the new
                        // point, so the old t2 becomes t1; otherwise t1 stays and its value is
                        // scaled by f2 / (f2 + fNew), e.g. f1 = -4, f2 = 2, fNew = 2 gives -2,
                        // pulling the next secant point toward t1.
                        if (fNew * f2 <= 0.0) {
                            f1 = f2;
                            t1 = previous;
                        } else {
                            f1 = f1 * f2 / (f2 + fNew);
                        }
                        // The tolerance is in Julian centuries: 9.506426344208685e-09 × 36525 ×
                        // 86400 ≈ 30 seconds.
                        if (Math.abs(t2 - t1) <= 9.506426344208685e-09) {
                            // fNew is still the value at t2 here, so the endpoint with the smaller
                            // residual is kept.
                            if (Math.abs(f1) < Math.abs(fNew)) {
                                t2 = t1;
                            }
                            // t2 is a century count, converted back to a date-time through
                            // withJulianDay on the search start.
                            JulianDateTime jdNew = candidateTimeJulian.withJulianDay(t2);
                            ZonedDateTime phaseUtc = jdNew.dateTime;
                            MoonEphemeris.moonPosition(jdNew).length();
                            ZonedDateTime phaseDateTime = phaseUtc.withZoneSameInstant(zone);
                            // Phase names must exist in MoonPhase, or valueOf throws
                            // IllegalArgumentException.
                            MoonPhase eventPhase = MoonPhase.valueOf(phase.name());
                            // Calendar days in zone from date, e.g. a phase just after midnight of
                            // date gives 0 and one late on the next day gives 1.
                            long daysUntil = ChronoUnit.DAYS.between(date, phaseDateTime.toLocalDate());
                            events.add(new MoonPhaseEvent(eventPhase, phaseDateTime, daysUntil));
                            break;
                        }
                        // f1 was already updated from the old f2, so f2 takes the new value only
                        // now.
                        iterations = remaining;
                        f2 = fNew;
                    }
                }

                // Sort by date and take 3
                List nextThreePhaseEvents = ListUtils.take(3, ListUtils.sortedWith(events, new EventComparator((byte) 18)));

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
            // Reached when a coordinate is missing; null is returned only if Checks.fail returns.
            Checks.fail("Geolocation is missing.");
            return null;
        }
        Checks.fail("duration must be positive");
        return null;
    }

    /**
     * Returns rise, set, transit and nadir within one day of local midnight of date, plus
     * always-up and always-down flags; a non-null type replaces the VISUAL angle and offset set
     * first.
     */
    public static SunEventTimes computeSunEvents(final LocalDate date,
                                                 final double latitude,
                                                 final double longitude,
                                                 final ZoneId zone,
                                                 final TwilightType type) {
        TwilightBuilder builder = new TwilightBuilder();
        TwilightType visual = TwilightType.VISUAL;
        builder.angle = visual.angle;
        builder.offset = visual.offset;
        builder.limit = Duration.ofDays(365L);
        Objects.requireNonNull(date, "date");
        // Built in the builder's existing zone, then switched with withZoneSameLocal so the start
        // is 00:00 in zone.
        ZonedDateTime startTime = ZonedDateTime.of(date, LocalTime.MIDNIGHT, builder.dateTime.getZone());
        Objects.requireNonNull(startTime, "dateTime");
        builder.dateTime = startTime;
        builder.withLocation(latitude, longitude);
        // A null zone throws NullPointerException with message tz, as a null date did above with
        // message date.
        Objects.requireNonNull(zone, "tz");
        ZonedDateTime zonedStart = builder.dateTime.withZoneSameLocal(zone);
        Objects.requireNonNull(zonedStart, "dateTime");
        builder.dateTime = zonedStart;
        Duration limit = Duration.ofDays(1L);
        if (limit != null && !limit.isNegative()) {
            builder.limit = limit;
            // The twilight angle is set before any altitude sample, so every sample uses it.
            if (type != null) {
                builder.angle = type.angle;
                builder.offset = type.offset;
            }
            if (builder.latitude != null && builder.longitude != null) {
                JulianDateTime jd = new JulianDateTime(builder.dateTime);
                double hoursSpan = builder.limit.toMillis() / 3.6E06;
                int steps = (int) Math.ceil(hoursSpan);
                double y0 = builder.altitudeAt(jd.plusDays(-1.0));
                double y1 = builder.altitudeAt(jd.plusDays(0.0));
                double y2 = builder.altitudeAt(jd.plusDays(1.0));
                int t = 0;
                Double riseHour = null;
                Double transitHour = null;
                Double nadirHour = null;
                Double setHour = null;
                // Stays set only while no crossing is found
                boolean alwaysUp = y1 > 0.0;
                // Initial flags come from the altitude at the start; finding a set clears alwaysUp
                // and finding a rise clears alwaysDown, so a day that starts up and has only a set
                // ends with both flags false.
                boolean alwaysDown = !alwaysUp;
                while (t <= steps) {
                    RootBracket roots = new RootBracket(y0, y1, y2);
                    int kind = roots.kind;
                    if (kind == 1) {
                        double planeTime = roots.root() + t;
                        // Same crossing rules as the moon search: only the first rise and the
                        // first set inside [0, hoursSpan) count.
                        if (y0 < 0.0) {
                            if (riseHour == null && planeTime >= 0.0 && planeTime < hoursSpan) {
                                riseHour = planeTime;
                                alwaysDown = false;
                            }
                        } else if (setHour == null && planeTime >= 0.0 && planeTime < hoursSpan) {
                            setHour = planeTime;
                            alwaysUp = false;
                        }
                    } else if (kind == 2) {
                        double value = roots.offsetValue;
                        double coefficient = roots.slope;
                        if (riseHour == null) {
                            double planeTime = t + (coefficient < 0.0 ? value : roots.root());
                            if (planeTime >= 0.0 && planeTime < hoursSpan) {
                                riseHour = planeTime;
                                alwaysDown = false;
                            }
                        }
                        if (setHour == null) {
                            double planeTime = t + (coefficient < 0.0 ? roots.root() : value);
                            if (planeTime >= 0.0 && planeTime < hoursSpan) {
                                setHour = planeTime;
                                alwaysUp = false;
                            }
                        }
                    }
                    // The vertex, relative to t, marks an extremum only within one step of the
                    // centre; a maximum gives the first transit, a minimum the first nadir, and
                    // vertices before the start are ignored.
                    double vertex = roots.vertex;
                    if (Math.abs(vertex) <= 1.0) {
                        double extremum = vertex + t;
                        if (extremum >= 0.0) {
                            if (roots.isMaximum) {
                                if (transitHour == null) {
                                    transitHour = extremum;
                                }
                            } else if (nadirHour == null) {
                                nadirHour = extremum;
                            }
                        }
                    }
                    // Sampling stops early only when all four events are found; otherwise it runs
                    // through t = steps.
                    if (riseHour != null && setHour != null && transitHour != null && nadirHour != null) {
                        break;
                    }
                    t++;
                    double next = builder.altitudeAt(jd.plusDays(t + 1.0));
                    y0 = y1;
                    y1 = y2;
                    y2 = next;
                }
                // Refine the extremes within two hours of the sampled estimate
                if (transitHour != null) {
                    double estimate = transitHour;
                    AltitudeFunction altitude = new AltitudeFunction(builder, jd, (byte) 0);
                    double lower = estimate - 2.0;
                    double upper = estimate + 2.0;
                    double refined = AstroMath.refineExtremum(lower, upper, (Double) altitude.apply(lower), (Double) altitude.apply(upper), 14, altitude,
                            new ExtremumSelector((byte) 3));
                    transitHour = refined;
                    if (refined < 0.0 || refined >= hoursSpan) {
                        transitHour = null;
                    }
                }
                // Nadir is refined the same way, with the other AltitudeFunction and
                // ExtremumSelector modes.
                if (nadirHour != null) {
                    double estimate = nadirHour;
                    AltitudeFunction altitude = new AltitudeFunction(builder, jd, (byte) 1);
                    double lower = estimate - 2.0;
                    double upper = estimate + 2.0;
                    double refined = AstroMath.refineExtremum(lower, upper, (Double) altitude.apply(lower), (Double) altitude.apply(upper), 14, altitude,
                            new ExtremumSelector((byte) 4));
                    nadirHour = refined;
                    if (refined < 0.0 || refined >= hoursSpan) {
                        nadirHour = null;
                    }
                }
                // Each found offset becomes a date-time counted from the start; missing ones stay
                // null, and both flags pass through unchanged.
                return new SunEventTimes(riseHour != null ? jd.plusDays(riseHour.doubleValue()).dateTime : null, setHour != null ? jd.plusDays(setHour.doubleValue()).dateTime : null,
                        transitHour != null ? jd.plusDays(transitHour.doubleValue()).dateTime : null, nadirHour != null ? jd.plusDays(nadirHour.doubleValue()).dateTime : null, alwaysUp, alwaysDown,
                        (byte) 0);
            }
            // Reached when a coordinate is missing.
            Checks.fail("Geolocation is missing.");
            return null;
        }
        Checks.fail("duration must be positive");
        return null;
    }
}
