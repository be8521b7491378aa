package unnamed;

import java.time.ZonedDateTime;

/** The next time a principal moon phase occurs, and the calendar days until it. */
public final class MoonPhaseEvent {
    public final MoonPhase phase;
    public final ZonedDateTime date;
    public final long daysUntil;

    public MoonPhaseEvent(MoonPhase phase, ZonedDateTime date, long daysUntil) {
        this.phase = phase;
        this.date = date;
        this.daysUntil = daysUntil;
    }
}
