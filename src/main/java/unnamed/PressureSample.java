package unnamed;

/** One pressure reading: when (ms since the epoch) and how much (hPa). */
public final class PressureSample {
    public final long timestamp;
    public final float value;

    public PressureSample(long timestamp, float value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
