package unnamed;

/** The accelerometer's last accuracy (SensorManager.SENSOR_STATUS_*). */
public final class AccelerationState {
    public int accuracy;
}
