package unnamed;

/** The last heading shown, in whole degrees; -1 before the first. */
public final class OrientationState {
    public int heading;
}
