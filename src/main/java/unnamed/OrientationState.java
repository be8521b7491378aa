package unnamed;

/**
 * The last heading shown, in whole degrees; -1 before the first. For the sensor listeners: the
 * magnetometer's last accuracy (accuracy, value).
 */
public final class OrientationState {
    public int heading;
    public int accuracy;
    public int value;
}
