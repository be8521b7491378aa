package unnamed;

/** The magnetic baseline: field readings summed from startTime (elapsed ms) until their average is fixed. */
public final class MagneticReading {
    public long startTime;
    public double sum;
    public int count;
    public Float average;
}
