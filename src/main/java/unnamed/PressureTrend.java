package unnamed;

/** How the pressure went over a span: its direction and change (hPa) over durationMs. */
public final class PressureTrend {
    public final TrendDirection direction;
    public final float change;
    public final long durationMs;

    public PressureTrend(TrendDirection direction, float change, long durationMs) {
        this.direction = direction;
        this.change = change;
        this.durationMs = durationMs;
    }
}
