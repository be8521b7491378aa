package unnamed;

/** Heading (degrees) and angular velocity (degrees per second) of the animated compass dial. */
public final class HeadingState {
    public float heading;
    public float velocity;
}
