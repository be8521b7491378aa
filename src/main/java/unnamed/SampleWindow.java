package unnamed;

/** The peak field of each of the last 30 seconds, in a ring: slot second % 30 holds values for seconds. */
public final class SampleWindow {
    public final float[] values = new float[30];
    public final long[] seconds = new long[30];
}
