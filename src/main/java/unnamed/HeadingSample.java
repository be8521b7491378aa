package unnamed;

/**
 * One heading (degrees from north, 0..360) from the accelerometer and the magnetometer.
 */
public final class HeadingSample {
    public final float azimuth;

    public HeadingSample(float f, float[] fArray) {
        this.azimuth = f;
    }
}
