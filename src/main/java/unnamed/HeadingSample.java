package unnamed;

/**
 * Holds a single float offset, fixed at construction.
 */
public final class HeadingSample {
    public final float offset;

    public HeadingSample(float f, float[] fArray) {
        this.offset = f;
    }
}
