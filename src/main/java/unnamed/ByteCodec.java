package unnamed;

public abstract class ByteCodec {
    public static final float[] FACTORS = {2.0F, -3.0F, 1.0F, -4.0F};
    public static final float[] ANGLES = {0.0F, 45.0F, 90.0F, 135.0F};
}
